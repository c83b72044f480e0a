/*
 * Holds the views of one detail row and drives the row's action button. The constructor finds the
 * id, name, button and picture views and routes button clicks through DetailButtonClickListener to
 * onActionClicked. onActionClicked treats the button's current label as the row's state: it
 * switches on the label, may change it, and sends the matching request or opens a confirmation
 * prompt. Follow and unfollow both go through sendRequest. Group actions go through
 * UserListAdapter.sendGroupAction with the id prefixed by grp:.
 */
package gj.fortentia.askit.UserPackage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;

import gj.fortentia.askit.R;
import gj.fortentia.askit.util.RequestQueueManager;
import gj.fortentia.askit.session.UserSession;

public class GroupDetailViewHolder extends RecyclerView.ViewHolder {
    TextView idView;
    TextView nameView;
    Button actionButton;
    ImageView avatarView;

    public GroupDetailViewHolder(View itemView) {
        super(itemView);
        idView = (TextView) itemView.findViewById(R.id.detailID);
        nameView = (TextView) itemView.findViewById(R.id.detailName);
        actionButton = (Button) itemView.findViewById(R.id.detailButton);
        avatarView = (ImageView) itemView.findViewById(R.id.detailDp);
        actionButton.setOnClickListener(new DetailButtonClickListener(this));
    }


    /**
     * Shared by follow and unfollow, which differ only in url. The request object is given this
     * holder, and replies go to StatusResponseListener or ToastErrorListener.
     */
    void sendRequest(String url) {
        FollowUserRequest stringRequest = new FollowUserRequest(this, Request.Method.POST, url, new StatusResponseListener(this), new ToastErrorListener(this));
        RequestQueueManager.getInstance(UserListAdapter.activity).addToRequestQueue(stringRequest);
    }

    /**
     * The transaction is added to the back stack, so the back press that
     * CreateGroupSuccessListener makes after a create returns to this screen.
     */
    private void openNewGroup() {
        UserListAdapter.activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentInME, createGroupFragment.newInstance())
                .addToBackStack("Newgroup").commit();
    }

    public void onActionClicked(View view) {
        if (view.getId() == R.id.detailButton) {
            final Button button = (Button) view;
            // Labels are matched exactly; a label not listed here does nothing.
            switch ((String) button.getText()) {
                case "Follow":
                    // The button shows Following before the request is sent, and nothing here
                    // changes it back if the request fails.
                    button.setText("Following");
                    button.setBackgroundResource(R.drawable.following_green);
                    button.setTextColor(Color.WHITE);
                    String url = UserListAdapter.activity.getString(R.string.url) + "/follow";
                    sendRequest(url);
                    break;
                case "Following":
                    AlertDialog.Builder unfollowDialog = new AlertDialog.Builder(UserListAdapter.activity);
                    unfollowDialog.setTitle(idView.getText().toString());
                    unfollowDialog.setMessage("Unfollow?");
                    unfollowDialog.setPositiveButton("Yes", new UnfollowDialogListener(this, button));
                    unfollowDialog.setNegativeButton("Cancel", null);
                    unfollowDialog.show();
                    break;
                case "Join":
                    // Only the label changes; on the next tap, Requested matches no case.
                    button.setText("Requested");
                    UserListAdapter.sendGroupAction("AM", UserSession.getLoggedUserId(UserListAdapter.activity), "grp:" + idView.getText().toString());
                    break;
                case "Quit":
                    AlertDialog.Builder leaveGroupDialog = new AlertDialog.Builder(UserListAdapter.activity);
                    leaveGroupDialog.setTitle(idView.getText().toString());
                    leaveGroupDialog.setMessage("Are you sure about leaving group?");
                    leaveGroupDialog.setPositiveButton("Yes", new LeaveGroupDialogListener(this, button));
                    leaveGroupDialog.setNegativeButton("Cancel", null);
                    leaveGroupDialog.show();
                    break;
                case "New Group":
                    openNewGroup();
                    break;
                case "Add":
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The group id is currentId without its last three characters, the same trim
                    // that MemberLongClickListener uses.
                    bundle.putString("GroupID", UserListAdapter.currentId.substring(0, UserListAdapter.currentId.length() - 3));
                    bundle.putString("UserID", idView.getText().toString());
                    intent.setAction("gj.fortentia.askit.ADD_MEMBER");
                    intent.putExtras(bundle);
                    UserListAdapter.activity.sendBroadcast(intent);
                    break;
            }
        }

    }


}
