/*
 * Server type used for values parsed from replies and stored by GDLib.
 */
package com.gd.platform.dto;

import com.gd.sdk.dto.*;

public class GDServerInfo extends Server {
}
