/*
 * Long-click handler that returns true for every long click, consuming it so no further long-press
 * handling runs.
 */
package app.browser.core;

import android.view.View;

class ConsumeLongClickListener implements View.OnLongClickListener {
	final BrowserActivity activity;

	ConsumeLongClickListener (BrowserActivity activity) {
		this.activity = activity;
	}

	public boolean onLongClick(View v) {
		return true;
	}
}
