/*
 * Handles a failed login request by cancelling the progress dialog and choosing the message by
 * connectivity: with a network the failure is shown as retryable, without one the user is told to
 * connect.
 */
package gj.fortentia.askit.UserPackage;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import gj.fortentia.askit.session.UserSession;

class LoginNetworkErrorListener implements Response.ErrorListener {
    final Login login;

    LoginNetworkErrorListener(Login login) {
        this.login = login;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        login.progressDialog.cancel();
        if (UserSession.isNetworkAvailable(login)) {
            Toast.makeText(login.getApplicationContext(), "Error Occurred! Try Again", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(login.getApplicationContext(), "Connect to Internet", Toast.LENGTH_LONG).show();
        }
    }
}
