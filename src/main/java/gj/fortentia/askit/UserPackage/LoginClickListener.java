/*
 * Starts a login from the button only when Login.validateLoginInput accepts the fields; otherwise
 * the tap does nothing.
 */
package gj.fortentia.askit.UserPackage;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final Login login;

    LoginClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        if (login.validateLoginInput())
            login.login();
    }
}
