/*
 * Dialog subclass that adds no behavior; its constructors pass the context and an optional theme
 * resource straight to Dialog.
 */
package app.browser.core;

import android.app.Dialog;
import android.content.Context;

public class SpeechDialog extends Dialog {

    public SpeechDialog(Context context, int theme) {
        super(context, theme);
    }

    public SpeechDialog(Context context) {
        super(context);
    }

}
