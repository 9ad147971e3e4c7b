/*
 * Counts down to a full-screen ad: while voice is enabled each tick writes the time left into the
 * activity's ad label, and on finish AdManager shows the ad.
 */
package app.browser.core;

import android.os.CountDownTimer;

import app.browser.core.util.AdManager;

class AdCountdownTimer extends CountDownTimer {
	final BrowserActivity activity;

	AdCountdownTimer (BrowserActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 90500 ms left is formatted from 90 seconds.
		if (AppConfig.isVoiceEnabled)
			activity.txtAdInfo.setText(this.activity.formatLongToTimeStr(millisUntilFinished/1000) + "后休息一下");
	}

	public void onFinish() {
		AdManager.showFullAd(this.activity);
	}
}
