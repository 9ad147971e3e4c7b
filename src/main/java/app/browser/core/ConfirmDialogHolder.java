/*
 * Builds the exit confirmation MessageDialog: its positive button finishes the activity, and its
 * negative button dismisses through this holder.
 */
package app.browser.core;

class ConfirmDialogHolder {
    final MessageDialog dialog;

    ConfirmDialogHolder(BrowserActivity activity) {
        dialog = new MessageDialog(activity);
        dialog.setTitleEx("提示").setMessageEx("确定要退出吗？")
                .setPositiveButton("退出", new FinishOnClickListener(activity))
                .setNegativeButton("取消", new DismissClickListener(this));
    }
}
