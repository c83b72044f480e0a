package gj.fortentia.askit.UserPackage;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Closes the progress dialog and shows an error toast when the profile cannot be loaded; the views
 * keep their layout values.
 */
class ProfileErrorListener implements Response.ErrorListener {
    final ME fragment;
    final ProgressDialog progressDialog;

    ProfileErrorListener(ME fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressDialog.dismiss();
        Toast.makeText(fragment.getActivity(), "Some Error Occurred Try later", Toast.LENGTH_SHORT).show();
    }
}
