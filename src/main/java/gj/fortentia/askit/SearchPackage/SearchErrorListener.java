/*
 * Ignores failed search requests; the result list keeps whatever adapter it had, so the previous
 * results stay shown.
 */
package gj.fortentia.askit.SearchPackage;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SearchErrorListener implements Response.ErrorListener
{
    final SearchFragment fragment;


    SearchErrorListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {}
}
