/*
 * Puts each search reply on screen: the response is logged, then a new SearchResultAdapter over
 * its "Answer" array replaces the list's adapter. A reply without "Answer" is printed and ignored,
 * leaving earlier results shown.
 */
package gj.fortentia.askit.SearchPackage;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class SearchResultListener implements Response.Listener<JSONObject>
{
    final SearchFragment fragment;
    SearchResultListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResponse(JSONObject response) {
        try {
            Log.e("SearchResult", response.toString());
            // A reply that comes after the search screen has closed finds no activity and is
            // dropped.
            if (fragment.getActivity() == null)
                return;
            // A new adapter per reply, so nothing is merged between searches.
            fragment.resultList.setAdapter(new SearchResultAdapter(this.fragment.getActivity(), response.getJSONArray("Answer")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
