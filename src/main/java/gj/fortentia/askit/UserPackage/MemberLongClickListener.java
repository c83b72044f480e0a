/*
 * On a long press, passes the pressed TextView and UserListAdapter.currentId minus its last three
 * characters to showMemberMenu; for example, abc123 becomes abc. Returning true consumes the
 * press.
 */
package gj.fortentia.askit.UserPackage;

import android.view.View;
import android.widget.TextView;

class MemberLongClickListener implements View.OnLongClickListener {
    final UserListAdapter parent;

    MemberLongClickListener(UserListAdapter userListAdapter) {
        this.parent = userListAdapter;
    }

    @Override
    public boolean onLongClick(View view) {
        parent.showMemberMenu((TextView) view, parent.currentId.substring(0, parent.currentId.length() - 3));
        return true;
    }
}
