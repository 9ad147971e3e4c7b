/*
 * Runnable that calls the browser activity's jump method, so the jump can be posted or scheduled.
 */
package app.browser.core;

class MainJumpRunnable implements Runnable {
	final BrowserActivity activity;
	MainJumpRunnable (BrowserActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.jump();
	}
}
