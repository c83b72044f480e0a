/*
 * Opens a group row by joining the group's id and the viewer's admin status with two colons and
 * passing the result to UserListAdapter.openProfile. For example, sam:chess with status 1 gives
 * sam:chess::1.
 */
package gj.fortentia.askit.UserPackage;

import android.view.View;

class GroupRowClickListener implements View.OnClickListener {
    final UserListAdapter parent;
    final String groupId;
    final int adminStatus;

    GroupRowClickListener(UserListAdapter userListAdapter, String groupId, int adminStatus) {
        this.parent = userListAdapter;
        this.groupId = groupId;
        this.adminStatus = adminStatus;
    }

    @Override
    public void onClick(View view) {
        parent.openProfile(groupId + "::" + adminStatus);
    }
}
