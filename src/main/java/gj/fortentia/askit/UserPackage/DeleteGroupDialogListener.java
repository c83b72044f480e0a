/*
 * Adds a confirmation step before a group is deleted. It builds an `AlertDialog.Builder` on the static activity and
 * passes it groupName and the text Are you sure?. DeleteGroupConfirmListener is attached to
 * Delete, and nothing is attached to Cancel.
 */
package gj.fortentia.askit.UserPackage;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

class DeleteGroupDialogListener implements DialogInterface.OnClickListener {
    final UserListAdapter parent;
    final String groupName;

    DeleteGroupDialogListener(UserListAdapter userListAdapter, String groupName) {
        this.parent = userListAdapter;
        this.groupName = groupName;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AlertDialog.Builder groupDialog = new AlertDialog.Builder(UserListAdapter.activity);
        groupDialog.setTitle(groupName);
        groupDialog.setMessage("Are you sure?");
        groupDialog.setPositiveButton("Delete", new DeleteGroupConfirmListener(this));
        groupDialog.setNegativeButton("Cancel", null);
        groupDialog.show();
    }
}
