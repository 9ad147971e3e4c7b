/*
 * Runnable that asks the checker's owner whether a URL is a download link. Only when it is not
 * does it post a LoadUrlTask to the owner's handler, so loading continues on that handler's
 * thread.
 */
package app.browser.core;

class DownloadUrlTask implements Runnable {
    final DownloadChecker checker;
    final String url;

    DownloadUrlTask(DownloadChecker checker, String url) {
        this.checker = checker;
        this.url = url;
    }

    @Override
    public void run() {
        if (!checker.owner.isDownloadUrl(checker.owner.context, url)) {
            checker.owner.mHandler.post(new LoadUrlTask(this));
        }
    }
}
