package app.browser.core;

class PostToHandlerTask implements Runnable {
    final DownloadUrlTask task;

    PostToHandlerTask(DownloadUrlTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.checker.owner.mWebView.loadUrl(task.url);
    }
}
