/*
 * Fills the private fragment's multiple-choice list from the groups reply, then starts loading
 * followed users. Each "id" is split on colons and its second part is kept, so "grp:Friends" adds
 * "Friends". The adapter is created and attached before loadFollowing, so the following reply can
 * append to allItems and notify it.
 */
package gj.fortentia.askit.QuestionPackage;

import android.widget.ArrayAdapter;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PrivateGroupsListener implements Response.Listener<JSONObject> {
    final PostOptionPager.Private_Fragment fragment;


    PrivateGroupsListener(PostOptionPager.Private_Fragment fragment) {
        this.fragment = fragment;
    }

    public void handleResponse(JSONObject response) {

        try {
            JSONArray answer = response.getJSONArray("Answer");


            for (int index = 0; index < answer.length(); index++) {

                JSONObject object = answer.getJSONObject(index);
                String idAndName = object.getString("id");

                String[] splitted = idAndName.split(":");
                fragment.allItems.add(splitted[1]);

            }


            // Built only after every group is added, and it wraps the same allItems list that the
            // following reply later extends.
            fragment.adapter = new ArrayAdapter<>(fragment.getActivity(), android.R.layout.simple_list_item_multiple_choice, fragment.allItems);
            fragment.listView.setAdapter(fragment.adapter);
            fragment.loadFollowing();


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
