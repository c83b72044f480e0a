/*
 * Search screen content: a result list and a menu SearchView whose text changes and key events
 * call search. Each call posts the token and the logged-in user's id to url + "/search", and
 * SearchResultListener puts a fresh adapter on resultList with the reply. Requests are neither
 * delayed nor cancelled, so typing "abc" queues three searches and the list shows whichever reply
 * is handled last.
 */
package gj.fortentia.askit.SearchPackage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import gj.fortentia.askit.R;
import gj.fortentia.askit.session.UserSession;
import gj.fortentia.askit.util.RequestQueueManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment extends Fragment {
    /**
     * Assigned in onCreateView and read by SearchResultListener when a reply arrives.
     */
    ListView resultList;

    public SearchFragment() {
    }

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }




    final void search(String searchToken) {

        String url = getString(R.string.url) + "/search";
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put("Token", searchToken);
            params.put("UserID", UserSession.getLoggedUserId(getActivity()));

        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error the request is still sent, with no body.
            params = null;
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, params, new SearchResultListener(this), new SearchErrorListener(this));
        RequestQueueManager.getInstance(getActivity()).getRequestQueue().add(request);

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.searchBar).getActionView();
        searchView.setQueryHint("Search...");
        // MAX_VALUE lets the field take the whole toolbar width instead of the default maximum.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        searchView.setOnKeyListener(new SearchKeyListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        resultList = (ListView) view.findViewById(R.id.searchList);
        // Enables onCreateOptionsMenu for this fragment; without it the SearchView is never added
        // and no search can start.
        setHasOptionsMenu(true);
        return view;
    }

}
