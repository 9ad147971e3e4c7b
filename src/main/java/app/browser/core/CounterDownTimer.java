/*
 * Countdown that shows the whole seconds left in the activity's counter text on each tick, and
 * calls jumpWithPermission when time runs out.
 */
package app.browser.core;

import android.os.CountDownTimer;

class CounterDownTimer extends CountDownTimer {
	final BrowserActivity activity;

	CounterDownTimer (BrowserActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	public void onTick(long millisUntilFinished) {
		// Integer division drops the fraction, so 2999 ms shows as 2.
		this.activity.counterDown.setText("" + millisUntilFinished / 1000);
	}

	public void onFinish() {
		this.activity.jumpWithPermission();
	}
}
