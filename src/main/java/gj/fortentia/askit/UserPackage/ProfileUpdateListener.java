/*
 * Handles the server's JSON reply to a profile update. On every reply the session is refreshed and
 * the push registration service started for the id in the field; then Answer decides the outcome:
 * Successful opens MainScreen with FromEdit set and closes the editor, Try Other Name asks for
 * another id, and anything else shows a general error.
 */
package gj.fortentia.askit.UserPackage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.Response;

import gj.fortentia.askit.GCMPackage.RegistrationIntentService;
import gj.fortentia.askit.MainScreen;
import gj.fortentia.askit.session.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileUpdateListener implements Response.Listener<JSONObject> {
    final EditProfile editProfile;
    final String newId;

    ProfileUpdateListener(EditProfile editProfile, String newId) {
        this.editProfile = editProfile;
        this.newId = newId;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Stays empty if Answer is missing, which falls through to the general error toast.
        String answer = "";
        UserSession.refreshUser(editProfile);
        try {
            answer = response.getString("Answer");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent refIntent = new Intent(editProfile, RegistrationIntentService.class);
        // The token goes out for the saved id: MainScreen, where it is read otherwise, may not be open yet.
        refIntent.putExtra("id", editProfile.userIdField.getText().toString());
        editProfile.startService(refIntent);
        // Compared case-insensitively, so successful or SUCCESSFUL also count.
        if (answer.equalsIgnoreCase("Successful")) {
            Intent mainIntent = new Intent(editProfile, MainScreen.class);
            Bundle extras = new Bundle();
            extras.putBoolean("FromEdit", true);
            // The picture upload path is handed over only if the user ID was changed and a local
            // path exists.
            if (newId!=null&&editProfile.dpUploadPath !=null)
                extras.putString("DPUpload", editProfile.dpUploadPath);
            mainIntent.putExtras(extras);
            editProfile.startActivity(mainIntent);
            // Finishing removes the editor from the back stack, so back from MainScreen does not
            // return to it.
            editProfile.finish();

        } else if (answer.equalsIgnoreCase("Try Other Name"))
            Toast.makeText(editProfile, "Try Other User-ID", Toast.LENGTH_LONG).show();
        else
            Toast.makeText(editProfile, "Some Error Occurred", Toast.LENGTH_LONG).show();
    }
}
