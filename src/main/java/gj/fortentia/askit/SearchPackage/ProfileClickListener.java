/*
 * Opens the profile of the row whose id text is clicked, using the id getView stored as the view's
 * tag.
 */
package gj.fortentia.askit.SearchPackage;

import android.view.View;

class ProfileClickListener implements View.OnClickListener
{
    final SearchResultAdapter adapter;


    ProfileClickListener(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        adapter.openProfile(view.getTag().toString());
    }
}
