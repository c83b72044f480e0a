/*
 * When the dialog button is pressed, sends group action RM through UserListAdapter.sendGroupAction
 * with the text currently in memberIdView and the stored groupId. The text is read at click time,
 * not when the listener is built.
 */
package gj.fortentia.askit.UserPackage;

import android.content.DialogInterface;
import android.widget.TextView;

class RemoveMemberDialogListener implements DialogInterface.OnClickListener {
    final UserListAdapter parent;

    final TextView memberIdView;
    final String groupId;


    RemoveMemberDialogListener(UserListAdapter userListAdapter, TextView memberIdView, String groupId) {
        parent=userListAdapter;
        this.memberIdView = memberIdView;
        this.groupId = groupId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        UserListAdapter.sendGroupAction("RM", memberIdView.getText().toString(), groupId);
    }
}
