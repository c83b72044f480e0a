/*
 * Forwards the value bound at construction to UserListAdapter.openFollowers whenever the view is
 * clicked.
 */
package gj.fortentia.askit.UserPackage;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final UserListAdapter parent;
    final String value;

    ActionClickListener(UserListAdapter userListAdapter, String value) {
        this.parent = userListAdapter;
        this.value = value;
    }
    @Override
    public void onClick(View view) {
        parent.openFollowers(value);
    }
}
