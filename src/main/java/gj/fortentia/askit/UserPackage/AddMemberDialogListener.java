/*
 * On a click, builds a second prompt for adding members to groupId. A multi-line EditText with a
 * hint and margins is passed to an `AlertDialog.Builder` built on UserListAdapter's static activity.
 * AddMemberConfirmListener is attached to Add, and no listener is attached to Cancel.
 */
package gj.fortentia.askit.UserPackage;

import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import gj.fortentia.askit.R;

class AddMemberDialogListener implements DialogInterface.OnClickListener {
    final UserListAdapter parent;
    final String groupId;

    AddMemberDialogListener(UserListAdapter userListAdapter, String groupId) {
        this.parent = userListAdapter;
        this.groupId = groupId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AlertDialog.Builder groupDialog = new AlertDialog.Builder(UserListAdapter.activity);
        groupDialog.setTitle(groupId);
        final EditText input = new EditText(groupDialog.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        input.setHint("Enter User-Id(s) to add. Put a comma between each user id");
        // Margins are in pixels, 15 on each side.
        lp.setMargins(15, 15, 15, 15);
        input.setLayoutParams(lp);
        input.setSingleLine(false);
        input.setMinLines(5);
        // setTextAlignment exists only from API level 17, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            input.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        input.setBackgroundResource(R.drawable.outline);
        groupDialog.setView(input);
        groupDialog.setPositiveButton("Add", new AddMemberConfirmListener(this, input));
        groupDialog.setNegativeButton("Cancel", null);
        groupDialog.show();
    }
}
