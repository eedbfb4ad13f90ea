package com.bratedex.ui.termHelp.dialogs;

import android.app.Activity;

/**
 * Asks why an item (for example a contest) is being closed. It shows the same close form as
 * CloseKudozDialog; the callback receives only a submitted reason, and Cancel closes without
 * calling it.
 */
public class CloseReasonDialog {

	/**
	 * @param manualReasonOnly true shows only the free-text reason field, false also offers the
	 *                         list of preset reasons.
	 */
	public static void show(Activity activity, String title, String closeAction, boolean manualReasonOnly, final CloseCallback callback) {
		CloseKudozDialog.show(activity, title, closeAction, manualReasonOnly, new CloseKudozDialog.CloseCallback() {
			@Override
			public void onReasonSubmitted(String reason) {
				callback.onReasonSubmitted(reason);
			}
		});
	}

	public interface CloseCallback {
		void onReasonSubmitted(String reason);
	}
}
