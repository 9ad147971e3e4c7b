/*
 * Connects the pull-to-refresh frame to the browser: a pull reloads the WebView, and 1000 ms later
 * RefreshCompleteTask ends the refresh on the activity's main-looper handler. The constructor
 * registers the holder as the frame's handler, so the frame keeps it alive.
 */
package app.browser.core;

import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHolder implements PtrHandler {
    final BrowserActivity activity;
    final PtrClassicFrameLayout ptrFrame;

    PullRefreshHolder(BrowserActivity activity) {
        this.activity = activity;
        ptrFrame = activity.findViewById(R.id.ptrFrame);
        ptrFrame.setPtrHandler(this);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Uses the library's default check, which allows a pull only when the content cannot
        // scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.mWebView.reload();
        activity.mHandler.postDelayed(new RefreshCompleteTask(this), 1000);
    }
}
