/*
 * Opens a profile for one row by joining the row's item and position with two colons and passing
 * the result to UserListAdapter.openProfile. For example, sam at position 2 gives sam::2.
 */
package gj.fortentia.askit.UserPackage;

import android.view.View;

class GroupRowClickListener implements View.OnClickListener {
    final UserListAdapter parent;
    final String item;
    final int position;

    GroupRowClickListener(UserListAdapter userListAdapter, String item, int position) {
        this.parent = userListAdapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        parent.openProfile(item + "::" + position);
    }
}
