package gj.fortentia.askit.UserPackage;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Rebuilds selectedMembers from every checked row after each tap, so it always mirrors the list's
 * ticks.
 */
class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final createGroupFragment fragment;

    GroupItemClickListener(createGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        fragment.selectedMembers = new ArrayList<>();
        SparseBooleanArray checkedArray = fragment.memberList.getCheckedItemPositions();

        for (int index = 0; index < checkedArray.size(); index++) {
            if (checkedArray.valueAt(index))
                fragment.selectedMembers.add((String) fragment.memberList.getItemAtPosition(checkedArray.keyAt(index)));
        }
    }
}
