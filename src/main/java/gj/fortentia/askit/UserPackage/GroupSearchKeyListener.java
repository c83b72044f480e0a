package gj.fortentia.askit.UserPackage;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * Refilters the followed users with each key event and keeps the selected members ticked at the
 * top.
 */
class GroupSearchKeyListener implements View.OnKeyListener {
    final createGroupFragment fragment;
    final EditText searchEdit;

    GroupSearchKeyListener(createGroupFragment fragment, EditText searchEdit) {
        this.fragment = fragment;
        this.searchEdit = searchEdit;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        ArrayList<String> userIds = fragment.filterFollowing(searchEdit.getText().toString());

        // Selected members are put first in selection order, even if they do not match the search.
        for (int index = 0; index < fragment.selectedMembers.size(); index++) {
            String member = fragment.selectedMembers.get(index);
            userIds.remove(member);
            userIds.add(index, member);
        }
        fragment.memberList.setAdapter(new ArrayAdapter<>(fragment.getActivity(), android.R.layout.simple_list_item_multiple_choice, userIds));

        // Ticks the first selectedMembers.size() rows, which are the selected ones.
        for (int index = 0; index < fragment.selectedMembers.size(); index++)
            fragment.memberList.setItemChecked(index, true);

        // Returning false lets the EditText still handle the key.
        return false;
    }
}
