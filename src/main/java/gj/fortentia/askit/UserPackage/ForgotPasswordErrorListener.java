package gj.fortentia.askit.UserPackage;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On a failed /forgot request, shows a long error toast; no mail is on its way.
 */
class ForgotPasswordErrorListener implements Response.ErrorListener {
    final ForgotPassword activity;

    ForgotPasswordErrorListener(ForgotPassword forgotPassword) {
        this.activity = forgotPassword;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "Error Occurred! Try Again", Toast.LENGTH_LONG).show();
    }
}
