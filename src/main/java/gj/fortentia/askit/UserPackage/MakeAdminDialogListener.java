/*
 * When the dialog button is pressed, sends group action MA through UserListAdapter.sendGroupAction
 * with the text currently in input and the stored groupId. The text is read at click time.
 */
package gj.fortentia.askit.UserPackage;

import android.content.DialogInterface;
import android.widget.TextView;

class MakeAdminDialogListener implements DialogInterface.OnClickListener {
    final UserListAdapter parent;
    final TextView input;
    final String groupId;
    MakeAdminDialogListener(UserListAdapter userListAdapter, TextView input,String groupId) {
        this.input=input;
        this.groupId=groupId;
        parent=userListAdapter;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        UserListAdapter.sendGroupAction("MA", input.getText().toString(), groupId);
    }
}
