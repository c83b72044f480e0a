/*
 * Searches with the view's current text on every key event, down and up alike, skipping empty
 * text; returning false leaves the event to normal handling.
 */
package gj.fortentia.askit.SearchPackage;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

class SearchKeyListener implements View.OnKeyListener
{
    final SearchFragment fragment;


    SearchKeyListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        if (!((TextView) view).getText().toString().isEmpty())
            this.fragment.search(((TextView) view).getText().toString());
        return false;
    }
}
