/*
 * Shows a short generic error toast on UserListAdapter's static activity for any failed Volley
 * request.
 */
package gj.fortentia.askit.UserPackage;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ErrorToastListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(UserListAdapter.activity, "error Occurred", Toast.LENGTH_SHORT).show();
    }
}
