/*
 * Screen for creating a group. onCreateView inflates the form, creates the shared followingIds and
 * selectedMembers lists and requests the user's followed ids. It then wires the search box, member
 * list, type buttons and save button to listeners that hold this fragment and read its fields.
 * FollowingSuccessListener fills followingIds, filterFollowing narrows it for search, and
 * CreateGroupClickListener reads selectedMembers when saving.
 */
package gj.fortentia.askit.UserPackage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import gj.fortentia.askit.R;
import gj.fortentia.askit.util.RequestQueueManager;
import gj.fortentia.askit.session.UserSession;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class  createGroupFragment extends Fragment {
    /**
     * Ids of users the logged-in user follows; FollowingSuccessListener appends to it, and it
     * backs the member list adapter.
     */
    ArrayList<String> followingIds;
    ListView memberList;
    /**
     * Member ids read by CreateGroupClickListener; at least one is required to save.
     */
    ArrayList<String> selectedMembers;

    public createGroupFragment() {
        // Required empty public constructor
    }

    public static createGroupFragment newInstance() {
        createGroupFragment fragment = new createGroupFragment();
        return fragment;
    }

    /**
     * Returns the followed ids that contain search, ignoring case. The text is quoted so regex
     * characters match literally. find() looks anywhere in the id, so the trailing .* adds
     * nothing. For example, the search Ab becomes a pattern for ab, which matches xabc at index 1
     * but not axb.
     */
    public ArrayList<String> filterFollowing(String search) {
        search = Pattern.quote(search.toLowerCase());
        search += ".*";
        Pattern pattern = Pattern.compile(search);
        ArrayList<String> filtered = new ArrayList<>();
        Matcher matcher;
        for (String followingId : followingIds) {
            matcher = pattern.matcher(followingId.toLowerCase());
            if (matcher.find()) {
                filtered.add(followingId);
            }
        }
        return filtered;

    }

    /**
     * POSTs the logged-in user's id as UserID to /following. The reply goes to
     * FollowingSuccessListener, which needs memberList and followingIds to be set already;
     * onCreateView sets both before calling this.
     */
    public void loadFollowing() {
        String url = getString(R.string.url) + "/following";
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("UserID", UserSession.getLoggedUserId(getActivity()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest followRequest = new JsonObjectRequest(Request.Method.POST, url, object, new FollowingSuccessListener(this), new FollowingErrorListener(this));

        RequestQueueManager.getInstance(getActivity()).getRequestQueue().add(followRequest);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.new_group_dialog, null);

        EditText newGroupName = (EditText) view.findViewById(R.id.newGroupName);
        final EditText newGroupSearch = (EditText) view.findViewById(R.id.newGroupSearch);
        memberList = (ListView) view.findViewById(R.id.newGroupUserIDList);
        RadioGroup newGroupType = (RadioGroup) view.findViewById(R.id.newGroupType);
        final TextView groupDescription = (TextView) view.findViewById(R.id.newGroupDescription);
        Button newGroupSave = (Button) view.findViewById(R.id.newGroupSave);
        // The order must match the type ids, as GroupTypeChangeListener indexes it: index 0 for
        // newGroupType1, 1 for newGroupType2 and 2 for newGroupType3.
        final String[] descriptions = new String[]{"Anyone can ask for joining, but only Admin can Accept/Decline it", "Only Admin Can Add New Member", "Anyone can join the group"};
        followingIds = new ArrayList<>();
        selectedMembers = new ArrayList<>();

        loadFollowing();

        newGroupSearch.setOnKeyListener(new GroupSearchKeyListener(this, newGroupSearch));
        newGroupSearch.addTextChangedListener(new GroupSearchTextWatcher(this, newGroupSearch));

        memberList.setOnItemClickListener(new GroupItemClickListener(this));

        newGroupType.setOnCheckedChangeListener(new GroupTypeChangeListener(this, groupDescription, descriptions));
        newGroupSave.setOnClickListener(new CreateGroupClickListener(this, newGroupName, newGroupType));

        return view;

    }


}
