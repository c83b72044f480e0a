package gj.fortentia.askit.UserPackage;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for the sign-up request; dismisses the progress dialog and shows a generic error.
 */
class CreateAccountErrorListener implements Response.ErrorListener {
    final NewAC newAC;

    CreateAccountErrorListener(NewAC newAC) {
        this.newAC = newAC;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        newAC.progressDialog.cancel();
        Toast.makeText(newAC.getApplicationContext(), "Error Occurred!", Toast.LENGTH_LONG).show();
    }
}
