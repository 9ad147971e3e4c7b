/*
 * Click handler for the browser screen's agreement view. If agreement is not required, or is
 * required and was given, it hides the view and calls jumpWithPermission(). Otherwise the click
 * has no effect.
 */
package app.browser.core;

import android.view.View;

class MainLawConfirmClickListener implements View.OnClickListener {
    final BrowserActivity activity;
    final boolean hasAgreedLaw;

    MainLawConfirmClickListener(BrowserActivity activity, boolean hasAgreedLaw) {
        this.activity = activity;
        this.hasAgreedLaw = hasAgreedLaw;
    }

    @Override
    public void onClick(View v) {
        if (AppConfig.isLawRequired && hasAgreedLaw || !AppConfig.isLawRequired) {
            activity.iv_Law.setVisibility(View.GONE);
            activity.jumpWithPermission();
        }
    }
}
