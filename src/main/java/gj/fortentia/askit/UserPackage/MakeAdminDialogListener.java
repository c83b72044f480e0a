/*
 * When the dialog button is pressed, sends group action MA through UserListAdapter.sendGroupAction
 * with the text currently in memberIdView and the stored groupId. The text is read at click time.
 */
package gj.fortentia.askit.UserPackage;

import android.content.DialogInterface;
import android.widget.TextView;

class MakeAdminDialogListener implements DialogInterface.OnClickListener {
    final UserListAdapter parent;
    final TextView memberIdView;
    final String groupId;
    MakeAdminDialogListener(UserListAdapter userListAdapter, TextView memberIdView,String groupId) {
        this.memberIdView=memberIdView;
        this.groupId=groupId;
        parent=userListAdapter;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        UserListAdapter.sendGroupAction("MA", memberIdView.getText().toString(), groupId);
    }
}
