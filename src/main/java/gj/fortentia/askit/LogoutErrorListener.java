/*
 * Volley error callback for the request MainScreen sends at logout; the error is ignored, and
 * local logout has already happened by the time it arrives.
 */
package gj.fortentia.askit;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LogoutErrorListener implements Response.ErrorListener {
    final MainScreen screen;

    LogoutErrorListener(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onErrorResponse(VolleyError error) {


    }
}
