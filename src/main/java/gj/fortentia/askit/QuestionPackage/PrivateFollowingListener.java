/*
 * Handles the private fragment's following reply: the "_id" of each entry in the "Answer" array is
 * appended both to the fragment's list items and to the static PostOptionPager.userTargets, and
 * the list is then refreshed so the new ids appear after the groups already shown.
 */
package gj.fortentia.askit.QuestionPackage;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PrivateFollowingListener implements Response.Listener<JSONObject>
{
    final PostOptionPager.Private_Fragment fragment;


    PrivateFollowingListener(PostOptionPager.Private_Fragment fragment) {
        this.fragment = fragment;
    }

    public void handleResponse(JSONObject response) {

        try {
            JSONArray answer = response.getJSONArray("Answer");
            for (int i = 0; i < answer.length(); i++) {
                // A malformed entry throws JSONException, which skips the remaining entries and
                // the refresh; ids added before it stay in both lists.
                JSONObject innerObject = new JSONObject(answer.getString(i));
                fragment.allItems.add(innerObject.getString("_id"));
                PostOptionPager.userTargets.add(innerObject.getString("_id"));

            }
            // This needs fragment.adapter already set by PrivateGroupsListener, or it throws
            // NullPointerException.
            fragment.adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        this.handleResponse(response);
    }
}
