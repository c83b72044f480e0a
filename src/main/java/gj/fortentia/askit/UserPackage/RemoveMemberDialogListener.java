/*
 * When the dialog button is pressed, sends group action RM through UserListAdapter.sendGroupAction
 * with the text currently in input and the stored groupId. The text is read at click time, not
 * when the listener is built.
 */
package gj.fortentia.askit.UserPackage;

import android.content.DialogInterface;
import android.widget.TextView;

class RemoveMemberDialogListener implements DialogInterface.OnClickListener {
    final UserListAdapter parent;

    final TextView input;
    final String groupId;


    RemoveMemberDialogListener(UserListAdapter userListAdapter, TextView input, String groupId) {
        parent=userListAdapter;
        this.input = input;
        this.groupId = groupId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        UserListAdapter.sendGroupAction("RM", input.getText().toString(), groupId);
    }
}
