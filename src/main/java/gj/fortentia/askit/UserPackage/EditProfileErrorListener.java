/*
 * Handles a failed request from the profile editor: the progress dialog is cancelled so the screen
 * is usable again, the stack trace is logged, and a long toast reports the error.
 */
package gj.fortentia.askit.UserPackage;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EditProfileErrorListener implements Response.ErrorListener {
    final EditProfile editProfile;

    EditProfileErrorListener(EditProfile editProfile) {
        this.editProfile = editProfile;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        editProfile.progressDialog.cancel();
        error.printStackTrace();
        Toast.makeText(editProfile.getApplicationContext(),"Error Occurred!",Toast.LENGTH_LONG).show();
    }
}
