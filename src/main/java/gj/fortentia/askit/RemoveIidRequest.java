package gj.fortentia.askit;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Form-encoded request sending the logged-out user as "UserID", so the server drops its push
 * token.
 */
class RemoveIidRequest extends StringRequest {
    final MainScreen screen;
    final String userId;

    RemoveIidRequest(MainScreen screen, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String userId) {
        super(method, url, listener, errorListener);
        this.screen = screen;
        this.userId = userId;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("UserID", userId);
        return params;
    }
}
