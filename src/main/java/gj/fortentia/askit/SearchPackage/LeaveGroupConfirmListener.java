package gj.fortentia.askit.SearchPackage;

import android.content.DialogInterface;
import android.widget.Button;

import gj.fortentia.askit.session.UserSession;

/**
 * Runs when the user confirms leaving a group. It sends the removal request and sets the button
 * back to Join.
 */
class LeaveGroupConfirmListener implements DialogInterface.OnClickListener
{
    final FollowButtonListener outer;
    final String groupId;
    final Button button;


    LeaveGroupConfirmListener(FollowButtonListener outer, String groupId, Button button) {
        this.outer = outer;
        this.groupId = groupId;
        this.button = button;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        outer.adapter.sendGroupRequest("RM", UserSession.getLoggedUserId(outer.adapter.activity), groupId);
        // The label changes right away, without waiting for the server to confirm.
        button.setText("Join");
    }
}
