package gj.fortentia.askit.UserPackage;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * Refilters the followed users as the search text changes and keeps the selected members ticked
 * at the top.
 */
class GroupSearchTextWatcher implements TextWatcher {
    final createGroupFragment fragment;
    final EditText searchEdit;

    GroupSearchTextWatcher(createGroupFragment fragment, EditText searchEdit) {
        this.fragment = fragment;
        this.searchEdit = searchEdit;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        ArrayList<String> userIds = fragment.filterFollowing(searchEdit.getText().toString());

        // Each selected member is taken out of the filtered list and put back at its selection
        // index.
        for (int index = 0; index < fragment.selectedMembers.size(); index++) {
            String member = fragment.selectedMembers.get(index);
            userIds.remove(member);
            userIds.add(index, member);
        }
        fragment.memberList.setAdapter(new ArrayAdapter<>(fragment.getActivity(), android.R.layout.simple_list_item_multiple_choice, userIds));

        // The new adapter drops the old ticks, so the selected rows are ticked again.
        for (int index = 0; index < fragment.selectedMembers.size(); index++)
            fragment.memberList.setItemChecked(index, true);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
