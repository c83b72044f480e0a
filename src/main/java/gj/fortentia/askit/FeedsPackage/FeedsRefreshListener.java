/*
 * Swipe-to-refresh callback that reloads the feed through Feeds.loadFeed. The load listeners stop
 * the spinner when the reply or the error comes back.
 */
package gj.fortentia.askit.FeedsPackage;

import android.support.v4.widget.SwipeRefreshLayout;

class FeedsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final Feeds feeds;

    FeedsRefreshListener(Feeds feeds) {
        this.feeds = feeds;
    }

    @Override
    public void onRefresh() {
        feeds.loadFeed();
    }
}
