/*
 * Touch listener that returns false for every event, so it consumes no touches and the view
 * handles them as usual.
 */
package app.browser.core;

import android.view.MotionEvent;
import android.view.View;

class NoopTouchListener implements View.OnTouchListener {
	final SplashActivity activity;

	NoopTouchListener (SplashActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
