/*
 * Runs when a feed request fails. It stops the swipe-refresh spinner and cancels the progress
 * dialog so the screen does not stay busy. The error is dropped, and the list keeps whatever it
 * showed before.
 */
package gj.fortentia.askit.FeedsPackage;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FeedsLoadErrorListener implements Response.ErrorListener {
    final Feeds feeds;
    final ProgressDialog progressDialog;

    FeedsLoadErrorListener(Feeds feeds, ProgressDialog progressDialog) {
        this.feeds = feeds;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        feeds.refreshLayout.setRefreshing(false);
        progressDialog.cancel();
    }
}
