/*
 * Error listener that drops every Volley error, leaving stored user details unchanged.
 */
package gj.fortentia.askit.session;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class IgnoringErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        // NO NEED TO DO ANYTHING
    }
}
