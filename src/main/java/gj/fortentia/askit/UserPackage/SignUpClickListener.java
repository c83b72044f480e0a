/*
 * Opens the NewAC sign-up screen and finishes Login, so back from sign-up does not return to the
 * login form.
 */
package gj.fortentia.askit.UserPackage;

import android.content.Intent;
import android.view.View;

class SignUpClickListener implements View.OnClickListener {

    final Login login;
    SignUpClickListener(Login login) {
        this.login=login;
    }

    @Override
    public void onClick(View v) {
        Intent signupIntent = new Intent(login, NewAC.class);
        login.startActivity(signupIntent);
        login.finish();
    }
}
