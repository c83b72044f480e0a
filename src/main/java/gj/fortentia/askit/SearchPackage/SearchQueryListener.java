/*
 * Searches live as the query changes, including when it becomes empty; submit does nothing itself,
 * and false lets the SearchView handle both events normally.
 */
package gj.fortentia.askit.SearchPackage;

import android.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener
{
    final SearchFragment fragment;

    SearchQueryListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
       return false;

    }

    @Override
    public boolean onQueryTextChange(String searchToken) {
        this.fragment.search(searchToken);
        return false;
    }
}
