/*
 * Dialog button handler that only cancels its dialog; ShowCommonMessage uses it for its confirm
 * button.
 */
package app.browser.core;

import android.content.DialogInterface;

final class CancelOnClickListener implements DialogInterface.OnClickListener {
	public void onClick (DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
