/*
 * Runnable that clears the clipboard through the activity and then reposts itself on the same
 * handler every 2000 ms, repeating until it is removed from that handler.
 */
package app.browser.core;

import android.os.Handler;

class ClipboardClearRunnable implements Runnable {
	final BrowserActivity activity;
	final Handler handler;

	ClipboardClearRunnable (BrowserActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public void run()
	{
		activity.clearClipboard();
		handler.postDelayed(this, 2000);
	}
}
