/*
 * Finishes a Facebook login once the Graph request for the profile returns: the email in the reply
 * is saved to the editor's preferences, then EditProfile.checkUser runs with provider FB and the
 * profile id.
 */
package gj.fortentia.askit.UserPackage;

import android.content.SharedPreferences;
import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;

import gj.fortentia.askit.R;

import org.json.JSONException;

class FacebookGraphCallback implements GraphRequest.Callback {
    final FacebookLoginCallback facebookCallback;
    final Profile currentProfile;

    FacebookGraphCallback(FacebookLoginCallback facebookLoginCallback, Profile profile) {
        this.facebookCallback = facebookLoginCallback;
        this.currentProfile=profile;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        try {
            //Fetch Email From Graph Response
            SharedPreferences.Editor editor = facebookCallback.editProfile.prefs.edit();
            editor.putString(facebookCallback.editProfile.getString(R.string.LoggedUserEmail), response.getJSONObject().getString("email"));
            editor.apply();
        } catch (JSONException e) {
            // A reply without an email field lands here; nothing is stored, but the user check
            // below still runs.
            Log.e("er", e.toString());
            e.printStackTrace();
        }

        facebookCallback.editProfile.checkUser("FB",currentProfile.getId());
    }
}
