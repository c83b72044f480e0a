/*
 * Second step of asking a question: receives the question JSON built by a submit listener, lets
 * the user pick categories and private targets on tabbed fragments, and uploads the result. The
 * fragments' listeners write into the static selectedCategories and selectedTargets lists, which
 * onCreate resets and submitQuestion reads to add Category and TargetId arrays before posting.
 * Category_Fragment fills its list from a server reply, and both fragments filter their rows
 * through a search box. The upload shows a spinner dialog that the response or error listener
 * closes.
 */
package gj.fortentia.askit.QuestionPackage;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import gj.fortentia.askit.R;
import gj.fortentia.askit.util.RequestQueueManager;
import gj.fortentia.askit.session.UserSession;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostOptionPager extends AppCompatActivity {

    /**
     * Category tab: posts a request for the category names, shows them as a multiple-choice list,
     * and keeps the choices in selectedCategories through its listeners.
     */
    public static class Category_Fragment extends Fragment {

        EditText searchEdit;
        ListView listView;

        /**
         * Static, so the names from the latest category reply are shared by every instance;
         * filterCategories needs it set before it runs.
         */
        static String[] categoryNames;

        private TextView descriptionView;
        /**
         * Returns the names that contain s, ignoring case, in categoryNames order; Pattern.quote
         * makes regex characters in s literal and find() matches anywhere, so "ed" keeps both
         * Education and Medicine while an empty s keeps all.
         */
        public ArrayList<String> filterCategories(String s)
        {
            ArrayList<String> searchList = new ArrayList<>();

            String patternString = Pattern.quote(s.toLowerCase())+".*";
            Pattern p = Pattern.compile(patternString);

            for (String element: categoryNames)
            {
                Matcher m = p.matcher(element.toLowerCase());
                if(m.find())
                    searchList.add(element);
            }
            return searchList;
        }

        public static Category_Fragment newInstance()
        {
            Category_Fragment fragment = new Category_Fragment();
            return fragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.cat_private_layout, container, false);
            searchEdit = (EditText)rootView.findViewById(R.id.postQEdit);
            listView = (ListView)rootView.findViewById(R.id.postQList);
            descriptionView = (TextView)rootView.findViewById(R.id.postQDescription);

            // The layout is shared with the private tab; this tab hides its description view.
            descriptionView.setVisibility(View.GONE);

            searchEdit.setHint("Search Category(Optional)");

            String categoryUrl = getString(R.string.url)+"/tag";

            // A POST with no body; the reply arrives later in CategoriesResponseListener, so the
            // list starts empty.
            JsonObjectRequest categoryRequest = new JsonObjectRequest(Request.Method.POST, categoryUrl, null, new CategoriesResponseListener(this), new CategoriesErrorListener(this));
            RequestQueueManager.getInstance(getActivity()).getRequestQueue().add(categoryRequest);
            // The click listener records checked rows, and both the key listener and the text
            // watcher rebuild the list from the search box.
            listView.setOnItemClickListener(new CategoryItemClickListener(this));

            searchEdit.setOnKeyListener(new CategoryKeyListener(this));

            searchEdit.addTextChangedListener(new CategoryTextWatcher(this));


            return rootView;
        }
    }

    /**
     * Private tab: requests the logged-in user's groups and lists items for choosing private
     * targets, filtered by its search box; choices go to selectedTargets.
     */
    public static class Private_Fragment extends Fragment {

        /**
         * Items that filterItems searches; it is created empty in onCreateView before any request
         * is queued.
         */
        ArrayList<String> allItems;
        /**
         * Read by the filter listeners through their fragment.
         */
        EditText searchEdit;
        ListView listView;

        ArrayAdapter<String> adapter;

        public static Private_Fragment newInstance()
        {
            Private_Fragment fragment = new Private_Fragment();

            return fragment;
        }

        /**
         * Same match rule as filterCategories: case-insensitive, anywhere in the item, regex
         * characters in s taken literally, and an empty s keeps all.
         */
        public ArrayList<String> filterItems(String s)
        {
            ArrayList<String> searchList = new ArrayList<>();
            String patternString = Pattern.quote(s.toLowerCase())+".*";

            Pattern p = Pattern.compile(patternString);

            for (String item: allItems)
            {
                Matcher m = p.matcher(item.toLowerCase());
                if(m.find())
                    searchList.add(item);
            }
            return searchList;
        }

        /**
         * Posts the logged-in user's id as UserID to the group endpoint; the reply goes to
         * PrivateGroupsListener and failures to PrivateGroupsErrorListener.
         */
        void loadGroups()
        {
            String groupUrl = getString(R.string.url)+"/group/getgroup";
            JSONObject groupObject = null;

            try {
                groupObject = new JSONObject();
                groupObject.put("UserID",UserSession.getLoggedUserId(getActivity()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest groupRequest = new JsonObjectRequest(Request.Method.POST, groupUrl, groupObject, new PrivateGroupsListener(this), new PrivateGroupsErrorListener(this));

            RequestQueueManager.getInstance(getActivity()).getRequestQueue().add(groupRequest);
        }

        /**
         * Same request shape as loadGroups, sent to the following endpoint with its own listeners.
         */
        public void loadFollowing()
        {
            String followingUrl = getString(R.string.url)+"/following";
            JSONObject object = null;

            try {
                object = new JSONObject();
                object.put("UserID",UserSession.getLoggedUserId(getActivity()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest followingRequest = new JsonObjectRequest(Request.Method.POST, followingUrl, object, new PrivateFollowingListener(this), new PrivateFollowingErrorListener(this));
            RequestQueueManager.getInstance(getActivity()).getRequestQueue().add(followingRequest);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.cat_private_layout, container, false);
            searchEdit = (EditText)rootView.findViewById(R.id.postQEdit);
            listView = (ListView)rootView.findViewById(R.id.postQList);

            searchEdit.setHint("Search User-Id/Group(Optional)");

            searchEdit.setOnKeyListener(new PrivateKeyListener(this));

            searchEdit.addTextChangedListener(new PrivateTextWatcher(this));

            // Created before loadGroups queues its request, so filterItems has a list even before
            // any reply.
            allItems = new ArrayList<>();
            loadGroups();

            listView.setOnItemClickListener(new PrivateItemClickListener(this));

            return rootView;
        }
    }

    private PostOptionPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    /**
     * Question JSON from the "JSONObject" extra; submitQuestion adds Category and TargetId to it
     * and posts it.
     */
    private JSONObject questionJson;
    /**
     * Static and shared with the fragments' listeners; userTargets decides which selected targets
     * go out without the "grp:" prefix.
     */
    static ArrayList<String> selectedCategories,selectedTargets,userTargets;

    /**
     * Package-visible so PrivateItemClickListener can relabel it.
     */
    Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_option_pager);

        Bundle inBundle = getIntent().getExtras();

        try {
            // A malformed extra is only logged.
            questionJson = new JSONObject(inBundle.getString("JSONObject"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        pagerAdapter = new PostOptionPagerAdapter(this,getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOffscreenPageLimit(0);

        // Resets the shared selections each time this activity is created, so picks from an
        // earlier question do not carry over.
        selectedCategories = new ArrayList<>();
        selectedTargets = new ArrayList<>();
        userTargets = new ArrayList<>();

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        submitButton = (Button)findViewById(R.id.post);
        submitButton.setOnClickListener(new PostSubmitListener(this));

    }

    /**
     * Builds Category and TargetId arrays from the shared selections, adds them to questionJson
     * and posts it with a long timeout; the response and error listeners both get the dialog so
     * either can close it.
     */
    final void submitQuestion()
    {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setTitle("Uploading Question");
        dialog.setMessage("Few More Seconds");
        dialog.show();

        try
        {
            String submitUrl = getString(R.string.url)+"/question";

            // Disabled before the payload is built, so repeated taps do not queue a second upload.
            submitButton.setClickable(false);

            JSONArray categoryArray = new JSONArray();

            for(int i=0;i<selectedCategories.size();i++)
                categoryArray.put(selectedCategories.get(i));
            questionJson.put("Category",categoryArray);

            JSONArray targetArray = new JSONArray();

            // E.g. selectedTargets [ann, team] with userTargets [ann] gives TargetId [ann,
            // grp:team].
            for(int i=0;i<selectedTargets.size();i++)
            {
                String id = selectedTargets.get(i);

                // targets that are not known users are sent as groups
                if(userTargets.contains(id))
                    targetArray.put(selectedTargets.get(i));
                else
                    targetArray.put("grp:" + selectedTargets.get(i));
            }
            questionJson.put("TargetId",targetArray);

            Log.e("Final Question",questionJson.toString());
            JsonObjectRequest submitRequest = new JsonObjectRequest(Request.Method.POST, submitUrl, questionJson, new QuestionResponseListener(this, dialog), new QuestionErrorListener(this, dialog));

            RequestQueue queue = RequestQueueManager.getInstance(this).getRequestQueue();

            // 120 s timeout, one retry, backoff multiplier 1, so the upload may be sent twice. It
            // is set before queuing, so the first attempt has it too.
            submitRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(120), 1, 1));

            queue.add(submitRequest);
        }
        catch(JSONException ex)
        {
            // On a JSON failure the dialog is closed and nothing is sent.
            dialog.cancel();
            ex.printStackTrace();
            Log.e("QuestionPager",ex.toString());
        }

    }
}
