package gj.fortentia.askit.UserPackage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import gj.fortentia.askit.GCMPackage.RegistrationIntentService;
import gj.fortentia.askit.MainScreen;
import gj.fortentia.askit.R;
import gj.fortentia.askit.session.UserSession;

import org.json.JSONObject;

/**
 * Handles the sign-up reply: "Successful" stores the new user and goes on as a successful login
 * does; "Try Other User-ID" means the ID is taken.
 */
class CreateAccountResponseListener implements Response.Listener<JSONObject> {
    final NewAC newAC;

    CreateAccountResponseListener(NewAC newAC) {
        this.newAC = newAC;
    }

    @Override
    public void onResponse(JSONObject response) {
        newAC.progressDialog.cancel();
        String answer = response.optString("Answer");
        if (answer.equals("Successful")) {
            // Push registration needs Google Play Services; without it sign-up still goes on.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(newAC) != ConnectionResult.SUCCESS)
                Toast.makeText(newAC, "Push Notification Won't Work", Toast.LENGTH_LONG).show();
            else
                newAC.startService(new Intent(newAC, RegistrationIntentService.class));
            SharedPreferences.Editor editor = newAC.prefs.edit();
            editor.putString(newAC.getString(R.string.LoggedUserId), newAC.userIdField.getText().toString());
            editor.putString(newAC.getString(R.string.LoggedUserName), newAC.userNameField.getText().toString());
            editor.putBoolean(newAC.getString(R.string.loginCheck), true);
            editor.apply();
            UserSession.refreshUser(newAC);
            newAC.startActivity(new Intent(newAC, MainScreen.class));
            newAC.finish();
        } else if (answer.equals("Try Other User-ID"))
            Toast.makeText(newAC, "Try Other User-ID", Toast.LENGTH_LONG).show();
        else
            Toast.makeText(newAC, "Some Error Occurred", Toast.LENGTH_LONG).show();
    }
}
