/*
 * Same behaviour as UserAvatarClickListener: a click forwards the stored value to
 * UserListAdapter.openFollowers.
 */
package gj.fortentia.askit.UserPackage;

import android.view.View;

class UserIdClickListener implements View.OnClickListener {
    final UserListAdapter parent;
    final String value;

    UserIdClickListener(UserListAdapter userListAdapter, String value) {
        this.parent = userListAdapter;
        this.value = value;
    }
    @Override
    public void onClick(View view) {
        parent.openFollowers(value);
    }
}
