/*
 * Runnable that calls the splash activity's jump method, so the jump can be posted or scheduled.
 */
package app.browser.core;

class SplashJumpRunnable implements Runnable {
	final SplashActivity activity;

	SplashJumpRunnable (SplashActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.jump();
	}
}
