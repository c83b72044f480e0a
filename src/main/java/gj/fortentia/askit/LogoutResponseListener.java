/*
 * Volley success callback for the logout request; onResponse casts the raw response to String and
 * hands it to handleLogoutResponse, whose body takes no action.
 */
package gj.fortentia.askit;

import com.android.volley.Response;

class LogoutResponseListener implements Response.Listener {
    final MainScreen screen;

    LogoutResponseListener(MainScreen screen) {
        this.screen = screen;
    }

    public void handleLogoutResponse(String response) {


    }

    @Override
    public void onResponse(Object response) {
        handleLogoutResponse((String) response);
    }
}
