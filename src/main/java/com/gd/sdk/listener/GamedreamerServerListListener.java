/*
 * Receives the server picked from the list, already saved as current.
 */
package com.gd.sdk.listener;

import com.gd.sdk.dto.*;

public interface GamedreamerServerListListener {
	void onServerList(Server server);
}
