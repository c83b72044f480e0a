/*
 * When the dialog button is pressed, sends group action RA through UserListAdapter.sendGroupAction
 * with the text currently in input and the stored groupId. The text is read at click time, not
 * when the listener is built.
 */
package gj.fortentia.askit.UserPackage;

import android.content.DialogInterface;
import android.widget.TextView;

class RemoveAdminDialogListener implements DialogInterface.OnClickListener {
    final UserListAdapter parent;
    final TextView input;
    final String groupId;

    RemoveAdminDialogListener(UserListAdapter userListAdapter, TextView input, String groupId) {
        this.parent = userListAdapter;
        this.input = input;
        this.groupId = groupId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        UserListAdapter.sendGroupAction("RA", input.getText().toString(), groupId);
    }
}
