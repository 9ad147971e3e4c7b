/*
 * Click handler that calls the browser activity's exit() whenever the bound view is tapped.
 */
package app.browser.core;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    ExitClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exit();
    }
}
