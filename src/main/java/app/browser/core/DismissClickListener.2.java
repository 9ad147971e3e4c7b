package app.browser.core;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final BottomPopupDialog dialog;

    DismissClickListener(BottomPopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
