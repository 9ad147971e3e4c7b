/*
 * Click handler for the splash screen's agreement view. If agreement is not required, or is
 * required and was given, it hides that view and continues through jumpWithPermission(). Otherwise
 * the click does nothing.
 */
package app.browser.core;

import android.view.View;

class LawConfirmClickListener implements View.OnClickListener {
    final SplashActivity activity;
    final boolean hasAgreedLaw;

    LawConfirmClickListener(SplashActivity activity, boolean hasAgreedLaw) {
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
