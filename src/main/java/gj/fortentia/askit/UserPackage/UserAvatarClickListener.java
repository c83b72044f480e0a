/*
 * Forwards the value bound at construction to UserListAdapter.openFollowers whenever the view is
 * clicked.
 */
package gj.fortentia.askit.UserPackage;

import android.view.View;

class UserAvatarClickListener implements View.OnClickListener {
    final UserListAdapter parent;
    final String value;

    UserAvatarClickListener(UserListAdapter userListAdapter, String value) {
        this.parent = userListAdapter;
        this.value = value;
    }
    @Override
    public void onClick(View view) {
        parent.openFollowers(value);
    }
}
