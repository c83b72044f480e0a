/*
 * Same behaviour as UserAvatarClickListener: a click forwards the stored user id to
 * UserListAdapter.openFollowers.
 */
package gj.fortentia.askit.UserPackage;

import android.view.View;

class UserIdClickListener implements View.OnClickListener {
    final UserListAdapter parent;
    final String userId;

    UserIdClickListener(UserListAdapter userListAdapter, String userId) {
        this.parent = userListAdapter;
        this.userId = userId;
    }
    @Override
    public void onClick(View view) {
        parent.openFollowers(userId);
    }
}
