/*
 * Adds a confirmation step before a group is deleted. It builds a `t` on the static activity and
 * passes it groupName and the text Are you sure?. DeleteGroupConfirmListener is attached to
 * Delete, and nothing is attached to Cancel.
 */
package gj.fortentia.askit.UserPackage;

import android.content.DialogInterface;
import android.support.v7.app.t;

class DeleteGroupDialogListener implements DialogInterface.OnClickListener {
    final UserListAdapter parent;
    final String groupName;

    DeleteGroupDialogListener(UserListAdapter userListAdapter, String groupName) {
        this.parent = userListAdapter;
        this.groupName = groupName;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        t groupDialog = new t(UserListAdapter.activity);
        groupDialog.a(groupName);
        groupDialog.b("Are you sure?");
        groupDialog.a("Delete", new DeleteGroupConfirmListener(this));
        groupDialog.b("Cancel", null);
        groupDialog.c();
    }
}
