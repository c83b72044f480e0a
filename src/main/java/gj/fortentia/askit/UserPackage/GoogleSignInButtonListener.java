/*
 * Starts Google sign-in from the Login screen with its GoogleApiClient; the result returns to
 * Login's onActivityResult under request code 7.
 */
package gj.fortentia.askit.UserPackage;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.auth.api.Auth;

class GoogleSignInButtonListener implements View.OnClickListener {
    final Login login;

    GoogleSignInButtonListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(login.googleApiClient);
        login.startActivityForResult(signInIntent, 7);
    }
}
