/*
 * Dialog button handler that finishes the browser activity, whatever button index is passed.
 */
package app.browser.core;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
	final BrowserActivity activity;

	FinishOnClickListener (BrowserActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
}
