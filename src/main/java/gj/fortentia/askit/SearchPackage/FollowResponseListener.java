/*
 * Handles the follow or unfollow reply: the user's session details are refreshed on every reply,
 * then a toast appears unless the body contains "True".
 */
package gj.fortentia.askit.SearchPackage;

import android.widget.Toast;

import com.android.volley.Response;

import gj.fortentia.askit.session.UserSession;

class FollowResponseListener implements Response.Listener<String>
{
     final SearchResultAdapter adapter;
    FollowResponseListener(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    public void handleResponse(String response) {
        UserSession.fetchUserDetails(adapter.activity);
        // A plain substring test, so "True" anywhere in the body counts as success.
        if(! response.contains("True"))
            Toast.makeText(adapter.activity, "Some Error Occured Try latter", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }
}
