/*
 * A fragment that shows one list of questions, chosen by the type passed to newInstance ("Feed",
 * "Personal", "Trending" or "MyQue"), optionally for another user given by the redirect id.
 * onCreateView builds the views and calls loadFeed, which posts the user ids to the type's
 * endpoint behind a progress dialog and passes the reply to FeedsLoadListener. Later pages come
 * from loadMore, which also sends the id of the last loaded question and appends the reply through
 * FeedResponseListener. The package fields questions, feedAdapter, refreshLayout, ready and
 * emptyHint are shared with those listeners. Every request is tagged with the fragment so that
 * onDestroy can cancel them.
 */
package gj.fortentia.askit.FeedsPackage;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import gj.fortentia.askit.R;
import gj.fortentia.askit.session.UserSession;
import gj.fortentia.askit.util.RequestQueueManager;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Feeds extends Fragment {

    private String redirectUserId;
    private View rootView;
    int firstVisibleItemPosition;
    int visibleItemCount;
    int totalItemCount;
    JSONArray questions;
    TextView emptyMessage;
    TextView switchTab;
    ImageView questionMark;

    RecyclerView feedList;
    LinearLayoutManager layoutManager;
    SwipeRefreshLayout refreshLayout;
    String type;
    /**
     * Starts true; FeedResponseListener sets it back to true only after a non-empty page arrives.
     */
    boolean ready=true;
    /**
     * Stays null until loadFeed sets it, and the "Trending" type never sets it.
     */
    String emptyHint=null;
    RecyclerView.Adapter feedAdapter;
    ProgressDialog dialog;

    /**
     * Takes the last element of questions, parses its "_id" text as JSON and returns the "$oid"
     * inside. If questions is empty, getString(-1) throws a JSONException, and the method returns
     * null.
     */
    final String getLastId(){
        String id = null;
        try {
            JSONObject lastQuestion = new JSONObject(questions.getString(questions.length()-1));
            id = new JSONObject(lastQuestion.getString("_id")).getString("$oid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return id;
    }

    final void loadMore(String id) {

        String url = null;

        switch (type){
            case "Feed":url = getString(R.string.url)+"/feed";break;
            case "Personal":url = getString(R.string.url)+"/personal";break;
            case "Trending":url = getString(R.string.url)+"/trending";break;
            case "MyQue":url = getString(R.string.url)+"/me/myque";break;
        }

        JSONObject params = null;
        try {
            params = new JSONObject();
            // When viewing another user's list, UserID is that user and SenderID is the logged-in
            // user; otherwise UserID is the logged-in user alone.
            if(redirectUserId!=null){
                params.put("SenderID", UserSession.getLoggedUserId(getActivity()));
                params.put("UserID",this.redirectUserId);
            }else{
                params.put("UserID", UserSession.getLoggedUserId(getActivity()));
            }
            // QID carries the last loaded question's id, which tells the server where the next
            // page starts.
            params.put("QID",id);
            Log.e("Feed_More_Parameter", params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, params,
                new FeedResponseListener(this), new FeedErrorListener(this)
            );
        // The tag ties the request to this fragment so that cancelAll(this) in onDestroy can find
        // it.
        jsonObjectRequest.setTag(this);

        RequestQueueManager.getInstance(getActivity()).getRequestQueue().add(jsonObjectRequest);
    }


    public final void loadFeed() {

        // A new dialog is made on each call, and onDestroy dismisses only the one held last.
        dialog = new ProgressDialog(getActivity());
        String url = null;

        switch (type){
            case "Feed":
                url = getString(R.string.url)+"/feed";
                emptyHint = "You Might Feel Lonely Here, Follow Your Friends";
                break;
            case "Personal":
                url = getString(R.string.url)+"/personal";
                emptyHint = "Ask Question Privately To Your Friends";
                break;
            case "Trending":url = getString(R.string.url)+"/trending";break;
            case "MyQue":
                emptyHint = "Ask Some Questions!!";
                url = getString(R.string.url)+"/me/myque";
                break;
        }

        JSONObject params = null;
        try {
            params = new JSONObject();
            if(redirectUserId!=null){
                params.put("SenderID", UserSession.getLoggedUserId(getActivity()));
                params.put("UserID",this.redirectUserId);
            }else{
                params.put("UserID", UserSession.getLoggedUserId(getActivity()));
            }
            Log.e("Feed_Parameter", params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unlike loadMore, the first load hands the progress dialog to its listeners.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, params,
                new FeedsLoadListener(this,dialog), new FeedsLoadErrorListener(this,dialog)
        );

        jsonObjectRequest.setTag(this);

        dialog.show();

        // Timeout is 60 seconds with one retry, set before queuing; loadMore keeps the queue's
        // default policy.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60),1,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueueManager.getInstance(getActivity())
                .getRequestQueue().add(jsonObjectRequest);
    }

    public Feeds() {
        // Required empty public constructor
    }

    /**
     * userId may be null for the user's own list; the arguments bundle keeps both values when the
     * system recreates the fragment.
     */
    public static Feeds newInstance(String type,String userId) {
        Feeds fragment = new Feeds();
        Bundle args = new Bundle();
        args.putString("Type", type);
        args.putString("Redirect",userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays null.
        if (getArguments() != null) {
            type = getArguments().getString("Type");
            redirectUserId = getArguments().getString("Redirect");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        rootView = inflater.inflate(R.layout.fragment_feeds, container, false);
        feedList = (RecyclerView)rootView.findViewById(R.id.feeds);
        layoutManager = new LinearLayoutManager(getContext());
        feedList.setLayoutManager(layoutManager);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh);
        emptyMessage = (TextView) rootView.findViewById(R.id.emptyMessage);
        switchTab = (TextView) rootView.findViewById(R.id.switchTab);
        questionMark = (ImageView) rootView.findViewById(R.id.questionMark);

        refreshLayout.setColorSchemeResources(R.color.test7, R.color.ThisIsCool, R.color.colorPrimary);
        // Runs after refreshLayout and the other views are assigned, because the reply listeners
        // use them.
        loadFeed();

        refreshLayout.setOnRefreshListener(new FeedsRefreshListener(this));
        feedList.addOnScrollListener(new FeedsScrollListener(this));

        return rootView;
    }


    @Override
    public void onDestroy(){
        super.onDestroy();
        // Clears the private preferences file named after this fragment's type, so each type has
        // its own store.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences(type,Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
        // Loads still running would answer to a screen that is gone, so they are dropped, and the
        // first load's dialog with them.
        RequestQueueManager.getInstance(getActivity()).getRequestQueue().cancelAll(this);
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
