/*
 * Receives the saved user and server after a successful login.
 */
package com.gd.sdk.listener;

import com.gd.sdk.dto.*;

public interface GamedreamerLoginListener {
	void onLogin(User user, Server server);
}
