/*
 * Shows the password tag while the password field holds any text and hides it when empty,
 * rechecked on each key event.
 */
package gj.fortentia.askit.UserPackage;

import android.view.KeyEvent;
import android.view.View;

class PasswordKeyListener implements View.OnKeyListener {
  final Login login;

    PasswordKeyListener(Login login) {
        this.login = login;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (login.passwordField.getText().toString().length() > 0) {
            login.passTag.setVisibility(View.VISIBLE);
        } else {
            login.passTag.setVisibility(View.INVISIBLE);
        }
        // Returning false leaves the key for the field to handle as usual.
        return false;
    }
}
