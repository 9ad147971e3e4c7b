/*
 * Loads the task's URL into the browser's WebView, reached through the task's checker and its
 * owner activity.
 */
package app.browser.core;

class LoadUrlTask implements Runnable {
    final DownloadUrlTask task;

    LoadUrlTask(DownloadUrlTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.checker.owner.mWebView.loadUrl(task.url);
    }
}
