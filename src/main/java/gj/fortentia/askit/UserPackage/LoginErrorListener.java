/*
 * Handles a failed login request: cancels the Login screen's progress dialog so it does not stay
 * up, logs the stack trace and shows a long error toast.
 */
package gj.fortentia.askit.UserPackage;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoginErrorListener implements Response.ErrorListener {
    final Login login;

    LoginErrorListener(Login login) {
        this.login = login;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        login.progressDialog.cancel();
        error.printStackTrace();
        Toast.makeText(login.getApplicationContext(),"Error Occurred!",Toast.LENGTH_LONG).show();
    }
}
