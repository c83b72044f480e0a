/*
 * Handles the reply to a group action sent by UserListAdapter.sendGroupAction. It refreshes user
 * details first, whatever the outcome. On failure the reason is read from "Message": Strict groups
 * refuse, and Open groups take the user in through an adduser call.
 */
package gj.fortentia.askit.UserPackage;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import gj.fortentia.askit.R;
import gj.fortentia.askit.session.UserSession;
import gj.fortentia.askit.util.RequestQueueManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GroupActionResponseListener implements Response.Listener<JSONObject> {
    /**
     * The action's body, holding "GroupID" and "UID".
     */
    final JSONObject params;

    GroupActionResponseListener(JSONObject params) {
        this.params = params;
    }

    public void handleResponse(JSONObject response) {
        UserSession.fetchUserDetails(UserListAdapter.activity);
        try {
            if (response.getString("Answer").equals("Successful")) {
                Toast.makeText(UserListAdapter.activity, response.getString("Message"), Toast.LENGTH_SHORT).show();
            } else {
                String message = response.getString("Message");
                if (message.contains("Strict")) {
                    Toast.makeText(UserListAdapter.activity, "Cannot Add to Strict Group", Toast.LENGTH_SHORT).show();
                } else if (message.contains("Open")) {
                    // adduser takes its ids as an array
                    JSONArray uidArray = new JSONArray();
                    uidArray.put(params.getString("UID"));
                    JSONObject object = new JSONObject();
                    object.put("GroupID", params.getString("GroupID"));
                    object.put("UID", uidArray);
                    String url = UserListAdapter.activity.getString(R.string.url) + "/group/adduser";
                    // No error listener, so a failed adduser call is silent.
                    JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, object, new JoinGroupSuccessListener(this), null);
                    RequestQueueManager.getInstance(UserListAdapter.activity).getRequestQueue().add(request);
                } else {
                    Toast.makeText(UserListAdapter.activity, "Error Occurred", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
