/*
 * Shows a RecyclerView list of followers, followed users or a group for a given id, fetched from
 * the server with one POST. newInstance stores the list type, the redirect flag, the id and a
 * fragment number in the arguments, and onCreate reads them back. onCreateView sets the action bar
 * title and calls loadFeeds, which picks the endpoint from the list type. The response and error
 * listeners each receive this fragment.
 */
package gj.fortentia.askit.UserPackage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import gj.fortentia.askit.R;
import gj.fortentia.askit.util.RequestQueueManager;
import gj.fortentia.askit.session.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

public class FFGFragment extends Fragment {
    private View rootView;
    String feedType, userId;

    RecyclerView feedsList;
    RecyclerView.Adapter feedAdapter;
    RecyclerView.LayoutManager feedLayoutManager;
    SwipeRefreshLayout refreshLayout;
    Boolean redirectFlag;
    int fragmentId;

    /**
     * The bundle keys must match the ones read in onCreate. Passing a null redirectFlag throws a
     * NullPointerException when putBoolean unboxes it.
     */
    public static FFGFragment newInstance(String feedType, Boolean redirectFlag, String userId, int fragmentId) {
        FFGFragment ffgFrag = new FFGFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Follows/ing/Grp", feedType);
        bundle.putBoolean("Redirect?", redirectFlag);
        bundle.putString("UserID", userId);
        bundle.putInt("fragmentID", fragmentId);
        ffgFrag.setArguments(bundle);
        return ffgFrag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields stay null. newInstance always sets them.
        if (getArguments() != null) {
            feedType = getArguments().getString("Follows/ing/Grp");
            redirectFlag = getArguments().getBoolean("Redirect?");
            userId = getArguments().getString("UserID");
            fragmentId = getArguments().getInt("fragmentID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_feeds, container, false);
        feedsList = (RecyclerView) rootView.findViewById(R.id.feeds);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh);
        // The swipe gesture starts out disabled and not refreshing, but the refresh listener is
        // registered anyway.
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(new FFGRefreshListener(this));
        try {
            // For "Followers" with an id containing a colon, the title is the text between the
            // first and second colon in upper case, so "x:ann" gives "ANN". Otherwise the title is
            // the id and type in upper case, so "bob" with "Follows" gives "BOB FOLLOWS". Any
            // exception here is swallowed so that loading still runs.
            if (feedType.equalsIgnoreCase("Followers") && userId.contains(":")) {
                String idParts[] = userId.split(":");
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(idParts[1].toUpperCase());
            } else
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(userId.toUpperCase() + " " + feedType.toUpperCase());
        } catch (Exception e) {
        }
        loadFeeds();
        return rootView;
    }

    private void loadFeeds() {
        String requestUrl = null;
        JSONObject jsonBody = null;

        // The match is case-sensitive, unlike the title check above. Any other feedType leaves
        // requestUrl null.
        switch (feedType) {
            case "Followers":
                requestUrl = getString(R.string.url) + "/followers";
                break;
            case "Follows":
                requestUrl = getString(R.string.url) + "/following";
                break;
            case "Group":
                requestUrl = getString(R.string.url) + "/group/getgroup";
                break;
        }
        try {
            jsonBody = new JSONObject();
            // An id containing "grp:" is sent with its last three characters removed, and the
            // logged-in user is added as SenderID.
            if (!userId.contains("grp:"))
                jsonBody.put("UserID", userId);
            else {
                jsonBody.put("UserID", userId.substring(0, userId.length() - 3));
                jsonBody.put("SenderID", UserSession.getLoggedUserId(getActivity()));
            }
            // A redirecting "Follows" request also carries AskerID and Redirect. Any redirect sets
            // SenderID to the logged-in user, which rewrites the same value the group branch may
            // have put.
            if (feedType.equals("Follows") && redirectFlag) {
                jsonBody.put("AskerID", UserSession.getLoggedUserId(getActivity()));
                jsonBody.put("Redirect", redirectFlag);
            }
            if (redirectFlag)
                jsonBody.put("SenderID", UserSession.getLoggedUserId(getActivity()));
            Log.e("Param", jsonBody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // jsonBody is never null here because it is created before the first put.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, requestUrl, jsonBody, new FFGResponseListener(this), new FFGErrorListener(this));
        RequestQueueManager.getInstance(getActivity()).getRequestQueue().add(jsonObjectRequest);
    }
}
