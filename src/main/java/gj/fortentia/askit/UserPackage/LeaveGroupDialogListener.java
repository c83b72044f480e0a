/*
 * Confirms leaving a group. It sends the RM group action for the logged-in user with grp: plus the
 * row's id, then relabels the button Join so the next tap takes the join path.
 */
package gj.fortentia.askit.UserPackage;

import android.content.DialogInterface;
import android.widget.Button;

import gj.fortentia.askit.session.UserSession;

class LeaveGroupDialogListener implements DialogInterface.OnClickListener {
    final GroupDetailViewHolder parent;
    final Button button;

    LeaveGroupDialogListener(GroupDetailViewHolder groupDetailViewHolder, Button button) {
        this.parent = groupDetailViewHolder;
        this.button = button;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        UserListAdapter.sendGroupAction("RM", UserSession.getLoggedUserId(UserListAdapter.activity), "grp:" + parent.idView.getText().toString());
        button.setText("Join");
    }
}
