/*
 * Click handler that shows a toast asking the user to read and accept the terms of service and
 * privacy statement before continuing.
 */
package app.browser.core;

import android.view.View;

import app.browser.core.util.ToastUtil;

class PrivacyNoticeClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    PrivacyNoticeClickListener (BrowserActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        ToastUtil.showToast(this.activity, "请您仔细阅读并同意《用户服务条款》、《隐私权声明》后再继续使用");
    }
}
