/*
 * Forwards the user id bound at construction to UserListAdapter.openFollowers whenever the view is
 * clicked.
 */
package gj.fortentia.askit.UserPackage;

import android.view.View;

class UserAvatarClickListener implements View.OnClickListener {
    final UserListAdapter parent;
    final String userId;

    UserAvatarClickListener(UserListAdapter userListAdapter, String userId) {
        this.parent = userListAdapter;
        this.userId = userId;
    }
    @Override
    public void onClick(View view) {
        parent.openFollowers(userId);
    }
}
