/*
 * Takes the result of a Facebook login for EditProfile. Success and the profile tracker both lead
 * into handleLogin, which needs Profile.getCurrentProfile to be set; it stores the login flag and
 * display name, then asks the Graph API for the email asynchronously. FacebookGraphCallback then
 * saves the email and checks the account with the server. Cancel and error only show a short
 * toast.
 */
package gj.fortentia.askit.UserPackage;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.login.LoginResult;

import gj.fortentia.askit.R;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final EditProfile editProfile;

    FacebookLoginCallback(EditProfile editProfile) {
        this.editProfile = editProfile;
    }

    public void handleLogin(LoginResult loginResult) {
        //If Profile Is Null Wait For It; The Tracker Hands The Login Back Once It Has Arrived
        if (Profile.getCurrentProfile() == null) {
            new FacebookProfileTracker(this, loginResult).startTracking();
            return;
        }
        //Add Profile Data To Shared Preferences
        SharedPreferences.Editor editor = editProfile.prefs.edit();
        editor.putBoolean(editProfile.getString(R.string.loginCheck), true);
        Profile profile = Profile.getCurrentProfile();
        editor.putString(editProfile.getString(R.string.LoggedUserName), profile.getName());
        // These values are applied before the Graph request starts, so they stay stored even if
        // that request fails.
        editor.apply();
        //Make Graph Request For Email
        GraphRequest request = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/" + profile.getId(),
                null,
                HttpMethod.GET,
                new FacebookGraphCallback(this, profile));
        Bundle parameters = new Bundle();
        // Only these fields are requested; the callback reads just email from the reply.
        parameters.putString("fields", "id,name,email,gender,bio,about");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        handleLogin(loginResult);
    }

    @Override
    public void onCancel() {
        Toast.makeText(editProfile, "Login Cancelled ", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(FacebookException error) {
        Toast.makeText(editProfile, "Error Occurred", Toast.LENGTH_SHORT).show();
    }
}
