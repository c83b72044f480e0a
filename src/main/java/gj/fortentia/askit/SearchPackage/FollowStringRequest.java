/*
 * Posts a follow or unfollow as form fields: Volley calls getParams to build the body, which
 * carries the logged-in user's id as UserID and the target user's id as FUID.
 */
package gj.fortentia.askit.SearchPackage;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import gj.fortentia.askit.session.UserSession;

import java.util.HashMap;
import java.util.Map;

class FollowStringRequest extends StringRequest
{
    final SearchResultAdapter adapter;
    final String followedUserId;
    FollowStringRequest(SearchResultAdapter adapter, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String followedUserId) {
        super(method, url, listener, errorListener);
        this.adapter = adapter;
        this.followedUserId = followedUserId;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Read when the body is built, so it reflects the session at send time rather than at
        // construction.
        params.put("UserID", UserSession.getLoggedUserId(adapter.activity));
        params.put("FUID", followedUserId);
        Log.e("Pram", params.toString());
        return params;
    }
}
