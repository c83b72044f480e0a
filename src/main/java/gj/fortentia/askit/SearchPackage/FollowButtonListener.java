/*
 * Acts on a search row's button according to its current text, which getView sets and this
 * listener rewrites. Follow and Following swap label and style at once, then post through
 * requestFollow; Join sends a group add request; Quit asks for confirmation first. The view's tag
 * carries the user or group id.
 */
package gj.fortentia.askit.SearchPackage;

import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import gj.fortentia.askit.R;
import gj.fortentia.askit.session.UserSession;

class FollowButtonListener implements View.OnClickListener
{
    final SearchResultAdapter adapter;
    FollowButtonListener(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        String targetUrl = "";
        Button button = (Button) view;
        // The label is the only state, so these strings must match getView's exactly; for example
        // a "Follow" click sets "Following" and posts to url + "/follow".
        switch ((String) button.getText()) {
            case "Following":
                targetUrl = adapter.activity.getString(R.string.url) + "/unfollow";
                button.setText("Follow");
                button.setTextColor(Color.BLACK);
                button.setBackgroundResource(R.drawable.outline);
                break;
            case "Follow":
                button.setText("Following");
                button.setBackgroundResource(R.drawable.following_green);
                button.setTextColor(Color.WHITE);
                targetUrl = adapter.activity.getString(R.string.url) + "/follow";
                break;
            case "Join":
                button.setText("Requested");
                adapter.sendGroupRequest("AM", UserSession.getLoggedUserId(adapter.activity), view.getTag().toString());
                // Returns so the group path does not also send a follow request.
                return;
            case "Quit":
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(adapter.activity);
                alertDialog.setTitle(view.getTag().toString());
                String GroupId = view.getTag().toString();
                alertDialog.setMessage("Are you sure about leaving group?");
                alertDialog.setPositiveButton("Yes", new LeaveGroupConfirmListener(this,GroupId,button));
                alertDialog.setNegativeButton("Cancel", null);
                alertDialog.show();
                // Leaving happens in LeaveGroupConfirmListener only after Yes; Cancel just closes
                // the dialog.
                return;
        }
        adapter.requestFollow(targetUrl, view.getTag().toString());
    }
}
