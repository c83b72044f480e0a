/*
 * Loads the next page when a downward scroll reaches the end of the list. The Feeds ready flag
 * gates this, and the id passed on comes from getLastId.
 */
package gj.fortentia.askit.FeedsPackage;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

class FeedsScrollListener extends RecyclerView.OnScrollListener {
    final Feeds feeds;

    FeedsScrollListener(Feeds feeds) {
        this.feeds = feeds;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Upward or zero scrolls are ignored, so scrolling back up never triggers a load.
        if(dy > 0) {
            feeds.visibleItemCount = feeds.layoutManager.getChildCount();
            feeds.totalItemCount = feeds.layoutManager.getItemCount();
            feeds.firstVisibleItemPosition = feeds.layoutManager.findFirstVisibleItemPosition();

            if (feeds.ready) {
                // Example: 5 visible items starting at position 15 of 20 gives 5 + 15 = 20 >= 20,
                // so the next page is requested.
                if ((feeds.visibleItemCount + feeds.firstVisibleItemPosition) >= feeds.totalItemCount) {
                    // Cleared before the request, so further scrolls do nothing until ready is set
                    // true again.
                    feeds.ready = false;
                    Log.e("Pagination", "Lets See");
                    feeds.loadMore(feeds.getLastId());
                }
            }
        }
    }
}
