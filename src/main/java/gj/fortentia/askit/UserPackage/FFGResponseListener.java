/*
 * Fills an FFGFragment's feed from a JSON reply: a new vertical LinearLayoutManager is set, and a
 * UserListAdapter is built from the reply's Answer array and attached to the list. The Group feed
 * type gets the array behind a leading true entry and a null user id; other types get it unchanged
 * with the fragment's user id.
 */
package gj.fortentia.askit.UserPackage;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FFGResponseListener implements Response.Listener<JSONObject> {
    final FFGFragment fragment;

    FFGResponseListener(FFGFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.e("FFG", response.toString());
        //Set The Feed Layout Manager
        fragment.feedLayoutManager = new LinearLayoutManager(fragment.getContext()
        );
        fragment.feedsList.setLayoutManager(fragment.feedLayoutManager);
        try {
            /* Add Header If User-List is groups*/
            if (fragment.feedType.equals("Group")) {
                // For example, an Answer of three groups becomes four entries: true, then the
                // groups at indices 1 to 3.
                JSONArray array = response.getJSONArray("Answer");
                JSONArray updatedArray = new JSONArray();
                updatedArray.put(0, true);
                for (int i = 0;i<array.length();i++)
                    updatedArray.put(i+1,array.get(i));
                /* Set The FFG Feed Adapter */
                fragment.feedAdapter = new UserListAdapter(fragment.getActivity(), updatedArray, fragment.feedType, fragment.redirectFlag, fragment.fragmentId, null);
            } else {
                /* Set The FFG Feed Adapter */
                fragment.feedAdapter = new UserListAdapter(fragment.getActivity(), response.getJSONArray("Answer"), fragment.feedType, fragment.redirectFlag, fragment.fragmentId, fragment.userId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If Answer is missing, the exception is only logged and the adapter the fragment already
        // held is set again.
        fragment.feedsList.setAdapter(fragment.feedAdapter);
    }
}
