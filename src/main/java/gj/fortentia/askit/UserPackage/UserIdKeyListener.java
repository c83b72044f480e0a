/*
 * Shows the user id tag while the id field holds text and hides it otherwise, rechecked on each
 * key event; returning false lets the field still get the key.
 */
package gj.fortentia.askit.UserPackage;

import android.view.KeyEvent;
import android.view.View;

class UserIdKeyListener implements View.OnKeyListener {
    final Login login;

    UserIdKeyListener(Login login) {
        this.login = login;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (login.usernameField.getText().toString().length() > 0)
            login.userTag.setVisibility(View.VISIBLE);
        else
            login.userTag.setVisibility(View.INVISIBLE);
        return false;
    }
}
