/*
 * Immutable result of an app requests query: a status code, the player's id, the senders and a
 * message. GDSDKTest fills it with 200 and no message, and the sender set is kept as given, not
 * copied.
 */
package com.gd.sdk.invite;

import com.gd.sdk.dto.*;
import java.util.*;

public class GDFaceBookGetAppRequestsResult {
	private final int code;
	private final String fbUserId;
	private final Set<DataBean.FromBean> fromBeanSet;
	private final String message;

	public GDFaceBookGetAppRequestsResult(int code, String fbUserId, Set<DataBean.FromBean> fromBeanSet, String message) {
		this.code = code;
		this.fbUserId = fbUserId;
		this.fromBeanSet = fromBeanSet;
		this.message = message;
	}

	public int getCode() { return code; }
	public String getFbUserId() { return fbUserId; }
	public Set<DataBean.FromBean> getFromBeanSet() { return fromBeanSet; }
	public String getMessage() { return message; }
}
