/*
 * On a long press, opens the adapter's group menu for the group id part at index 1.
 */
package gj.fortentia.askit.UserPackage;

import android.view.View;

class GroupLongClickListener implements View.OnLongClickListener {
    final UserListAdapter adapter;
    final String[] groupIdParts;

    GroupLongClickListener(UserListAdapter adapter, String[] groupIdParts) {
        this.adapter = adapter;
        this.groupIdParts = groupIdParts;
    }

    @Override
    public boolean onLongClick(View v) {
        // groupIdParts must have at least two entries, or this throws.
        adapter.showGroupMenu(groupIdParts[1]);
        // Returning true marks the long press as handled, so no plain click follows it.
        return true;
    }
}
