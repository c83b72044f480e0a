/*
 * Fills the fragment's member list from the /following reply. Each entry of the Answer array is
 * parsed as a JSON object, and its _id is appended to createGroupFragment.followingIds. The
 * ListView then gets a multiple-choice ArrayAdapter over that same list.
 */
package gj.fortentia.askit.UserPackage;

import android.widget.ArrayAdapter;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FollowingSuccessListener implements Response.Listener {
    final createGroupFragment fragment;

    FollowingSuccessListener(createGroupFragment createGroupFragment) {
        this.fragment = createGroupFragment;
    }

    public void populateFollowing(JSONObject jsonObject) {
        try {
            JSONArray follow = jsonObject.getJSONArray("Answer");
            String followingId;
            for (int i = 0; i < follow.length(); i++) {
                // Entries are read as strings and parsed again, so each must be a JSON object or
                // its text.
                JSONObject j = new JSONObject(follow.getString(i));
                followingId = j.getString("_id");
                fragment.followingIds.add(followingId);

            }
            fragment.memberList.setAdapter(new ArrayAdapter<String>(fragment.getActivity(), android.R.layout.simple_list_item_multiple_choice, fragment.followingIds));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        populateFollowing((JSONObject) response);
    }
}
