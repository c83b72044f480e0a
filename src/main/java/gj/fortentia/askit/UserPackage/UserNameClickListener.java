/*
 * Same behaviour as UserAvatarClickListener: a click forwards the stored value to
 * UserListAdapter.openFollowers.
 */
package gj.fortentia.askit.UserPackage;

import android.view.View;

class UserNameClickListener implements View.OnClickListener {
    final UserListAdapter parent;
    final String value;

    UserNameClickListener(UserListAdapter userListAdapter, String value) {
        this.parent = userListAdapter;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        parent.openFollowers(value);
    }
}
