/*
 * Click handler that steps the activity's web view back one page, doing nothing when there is no
 * web view or no history.
 */
package app.browser.core;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
	final BrowserActivity activity;

	BackButtonListener (BrowserActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (this.activity.mWebView != null
				&& this.activity.mWebView.canGoBack())
			this.activity.mWebView.goBack();
	}
}
