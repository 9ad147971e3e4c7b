/*
 * Runnable that tells the holder's pull-to-refresh frame that refreshing has finished.
 */
package app.browser.core;

class RefreshCompleteTask implements Runnable {
    final PullRefreshHolder holder;

    RefreshCompleteTask(PullRefreshHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.ptrFrame.refreshComplete();
    }
}
