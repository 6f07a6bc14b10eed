/*
 * Receives the result of an app requests query as one object.
 */
package com.gd.sdk.listener;

import com.gd.sdk.invite.*;

public interface FacebookGetAppRequestsFromBeanListener {
	void onResult(GDFaceBookGetAppRequestsResult getAppRequestsResult);
}
