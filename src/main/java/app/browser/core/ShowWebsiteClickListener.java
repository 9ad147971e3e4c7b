/*
 * Click handler that reveals the splash screen's website frame and loads another bundled asset
 * page into its web view.
 */
package app.browser.core;

import android.view.View;

class ShowWebsiteClickListener implements View.OnClickListener {
	final SplashActivity activity;

	ShowWebsiteClickListener (SplashActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v)
	{
		activity.frmWebsite.setVisibility(View.VISIBLE);
		activity.webView.loadUrl("file:///android_asset/ffdfaaifebb.htm");
	}
}
