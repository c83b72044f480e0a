/*
 * Opens the ForgotPassword screen from Login; unlike sign-up, Login is not finished, so back
 * returns to it.
 */
package gj.fortentia.askit.UserPackage;

import android.content.Intent;
import android.view.View;

class LoginForgotClickListener implements View.OnClickListener {
    final Login login;

    LoginForgotClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        Intent forgotPasswordIntent = new Intent(login, ForgotPassword.class);
        login.startActivity(forgotPasswordIntent);
    }
}
