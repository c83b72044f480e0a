/*
 * Confirms an unfollow. It resets the button to the Follow label with black text and the outline
 * background, undoing the Following look. It then posts to /unfollow through the holder's
 * sendRequest, so the button changes before the reply arrives.
 */
package gj.fortentia.askit.UserPackage;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;

import gj.fortentia.askit.R;

class UnfollowDialogListener implements DialogInterface.OnClickListener {
    final GroupDetailViewHolder parent;
    final Button button;

    UnfollowDialogListener(GroupDetailViewHolder groupDetailViewHolder, Button button) {
        this.parent = groupDetailViewHolder;
        this.button = button;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String url = UserListAdapter.activity.getString(R.string.url) + "/unfollow";
        button.setText("Follow");
        button.setTextColor(Color.BLACK);
        button.setBackgroundResource(R.drawable.outline);
        parent.sendRequest(url);
    }
}
