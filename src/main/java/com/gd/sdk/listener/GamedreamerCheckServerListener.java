/*
 * Receives the server confirmed by a successful check, already saved as current.
 */
package com.gd.sdk.listener;

import com.gd.sdk.dto.*;

public interface GamedreamerCheckServerListener {
	void onCheckServer(Server server);
}
