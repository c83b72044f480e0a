package gj.fortentia.askit.UserPackage;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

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
        // The same refiltering as a text change; the watcher reads the text from searchEdit.
        new GroupSearchTextWatcher(fragment, searchEdit).onTextChanged(null, 0, 0, 0);

        // Returning false lets the EditText still handle the key.
        return false;
    }
}
