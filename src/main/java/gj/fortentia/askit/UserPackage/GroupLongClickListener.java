package gj.fortentia.askit.UserPackage;

import android.view.View;

/**
 * Long press on a group item opens the group menu for the item's second value.
 */
class GroupLongClickListener implements View.OnLongClickListener {
    final UserListAdapter adapter;
    final String[] values;

    GroupLongClickListener(UserListAdapter adapter, String[] values) {
        this.adapter = adapter;
        this.values = values;
    }

    @Override
    public boolean onLongClick(View v) {
        // values must have at least two entries, or this throws.
        adapter.showGroupMenu(values[1]);
        // Returning true consumes the event, so no normal click follows.
        return true;
    }
}
