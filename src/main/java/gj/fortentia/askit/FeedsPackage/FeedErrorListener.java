/*
 * Stops the pull-to-refresh spinner of a Feeds fragment when a loadMore request fails, leaving the
 * loaded questions as they are.
 */
package gj.fortentia.askit.FeedsPackage;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FeedErrorListener implements Response.ErrorListener {

    final Feeds feeds;

    FeedErrorListener(Feeds feeds){
        this.feeds = feeds;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        feeds.refreshLayout.setRefreshing(false);
    }
}
