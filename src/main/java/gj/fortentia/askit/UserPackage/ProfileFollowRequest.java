/*
 * A Volley string request whose form body comes from getParams when Volley builds the request
 * body. The logged-in ID is therefore looked up at send time, not when the request is constructed.
 */
package gj.fortentia.askit.UserPackage;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import gj.fortentia.askit.session.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the logged-in user as UserID and the shown user as FUID as form parameters, not as JSON.
 */
class ProfileFollowRequest extends StringRequest {
    final ME fragment;
    final String followedUserId;

    ProfileFollowRequest(ME fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String followedUserId) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.followedUserId = followedUserId;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Needs the fragment's activity as context at send time to read the session's user ID.
        params.put("UserID", UserSession.getLoggedUserId(fragment.getActivity()));
        params.put("FUID", followedUserId);
        // Logs both parameters at error level every time the body is built.
        Log.e("Pram", params.toString());
        return params;
    }
}
