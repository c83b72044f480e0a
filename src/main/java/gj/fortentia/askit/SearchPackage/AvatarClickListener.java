/*
 * Opens the profile of the row whose avatar is clicked, reading the id that getView stored as the
 * view's tag.
 */
package gj.fortentia.askit.SearchPackage;

import android.view.View;

class AvatarClickListener implements View.OnClickListener
{
    final SearchResultAdapter adapter;


    AvatarClickListener(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {

        adapter.openProfile(view.getTag().toString());


    }
}
