/*
 * Alert for a missing Play item that back cannot dismiss: retry calls onRetry and close calls
 * onOK, so the listener decides what follows.
 */
package com.gd.platform.dialog;

import android.app.*;
import android.content.*;
import com.gd.platform.util.*;

public class GDGooglePayDialog extends AlertDialog {
	public interface GDGooglePayDialogListener {
		void onRetry();

		void onOK();
	}

	public GDGooglePayDialog(Context c, final GDGooglePayDialogListener l) {
		super(c);
		setMessage(GDUtil.getString(c, "gd_gp_no_item"));
		setCancelable(false);
		setButton(BUTTON_POSITIVE, GDUtil.getString(c, "gd_retry"), (d, w) -> l.onRetry());
		setButton(BUTTON_NEGATIVE, GDUtil.getString(c, "gd_close"), (d, w) -> l.onOK());
	}
}
