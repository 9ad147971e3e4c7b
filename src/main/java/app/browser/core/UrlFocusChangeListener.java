/*
 * Switches the address field between editing and display as it gains or loses focus. On focus it
 * clears the text so a new address can be typed. On losing focus it shows the page title and hides
 * the soft keyboard.
 */
package app.browser.core;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class UrlFocusChangeListener implements View.OnFocusChangeListener {
    final BrowserActivity activity;

    UrlFocusChangeListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        if (activity.mWebView == null)
            return;
        if (focused) {
            String url = activity.mWebView.getUrl();
            // With no page loaded yet, the field is left as it is.
            if (url == null)
                return;
            activity.mUrl.setText("");
        } else {
            String title = activity.mWebView.getTitle();
            // Titles longer than 14 characters are cut, e.g. a 20-character title shows its first
            // 14 characters followed by "...".
            if (title != null && title.length() > 14)
                activity.mUrl.setText(title.subSequence(0, 14) + "...");
            else
                activity.mUrl.setText(title);
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
