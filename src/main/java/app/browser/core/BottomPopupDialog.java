/*
 * Bottom sheet menu for the browser with two entries: an exit entry handled by ExitClickListener,
 * and a cancel entry that dismisses the sheet.
 */
package app.browser.core;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;

class BottomPopupDialog extends Dialog {
    BottomPopupDialog(BrowserActivity activity) {
        super(activity);
        // The content view must be set before the findViewById calls below, or they would return
        // null.
        setContentView(R.layout.dialog_bottom_popup);
        findViewById(R.id.tv_exit).setOnClickListener(new ExitClickListener(activity));
        findViewById(R.id.tv_cancel).setOnClickListener(new DismissClickListener(this));
        // Bottom gravity and a MATCH_PARENT width keep the sheet full-width along the bottom edge
        // of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
