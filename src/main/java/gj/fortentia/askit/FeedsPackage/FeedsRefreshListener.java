package gj.fortentia.askit.FeedsPackage;

import android.support.v4.widget.bu;

/**
 * Pull to refresh reloads the whole feed.
 */
class FeedsRefreshListener implements bu {
    final Feeds feeds;

    FeedsRefreshListener(Feeds feeds) {
        this.feeds = feeds;
    }

    @Override
    public void a() {
        feeds.loadFeed();
    }
}
