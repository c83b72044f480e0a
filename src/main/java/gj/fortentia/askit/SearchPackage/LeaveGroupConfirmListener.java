/*
 * Runs when the leave dialog's Yes is pressed: sends a remove request for the logged-in user and
 * the group, and relabels the button Join at once without waiting for the reply, so a later click
 * sends a join request.
 */
package gj.fortentia.askit.SearchPackage;

import android.content.DialogInterface;
import android.widget.Button;

import gj.fortentia.askit.session.UserSession;

class LeaveGroupConfirmListener implements DialogInterface.OnClickListener
{
    final FollowButtonListener followButtonListener;
    final String groupId;
    final Button button;


    LeaveGroupConfirmListener(FollowButtonListener followButtonListener, String groupId, Button button) {
        this.followButtonListener = followButtonListener;
        this.groupId = groupId;
        this.button = button;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        followButtonListener.adapter.sendGroupRequest("RM", UserSession.getLoggedUserId(followButtonListener.adapter.activity), groupId);
        button.setText("Join");
    }
}
