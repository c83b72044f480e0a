/*
 * Handles replies to the group join and leave requests sent by sendGroupRequest. The session is
 * refreshed first; a "Successful" answer shows the server's message, otherwise the message
 * decides: a strict group refuses, an open group triggers a second request that adds the user
 * directly, and anything else shows an error. userId and groupId are kept only for that second
 * request.
 */
package gj.fortentia.askit.SearchPackage;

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

class GroupRequestListener implements Response.Listener<JSONObject>
{
    final SearchResultAdapter adapter;
    final String userId;
    final String groupId;


    GroupRequestListener(SearchResultAdapter adapter, String userId, String groupId) {
        this.adapter = adapter;
        this.userId = userId;
        this.groupId = groupId;
    }

    public void handleResponse(JSONObject response) {
        UserSession.fetchUserDetails(adapter.activity);
        try {
            if (response.getString("Answer").equals("Successful")) {
                Toast.makeText(adapter.activity, response.getString("Message"), Toast.LENGTH_SHORT).show();
            } else {
                String Message = response.getString("Message");
                // Strict is tested first, so a message containing both words takes this branch.
                if (Message.contains("Strict")) {
                    Toast.makeText(adapter.activity, "Cannot Add to Strict Group", Toast.LENGTH_SHORT).show();
                } else if (Message.contains("Open")) {
                    // Open groups take the user in directly instead of a join request

                    JSONArray jsonArray = new JSONArray();
                    // The add endpoint takes a list of user ids, so the single id is wrapped: the
                    // body is {"GroupID": groupId, "UID": [userId]}.
                    jsonArray.put(userId );

                    JSONObject object = new JSONObject();
                    object.put("GroupID", groupId);
                    object.put("UID", jsonArray);
                    String targetUrl = adapter.activity.getString(R.string.url) + "/group/adduser";
                    // No error listener is given, so a failed add shows nothing; success is
                    // reported by GroupAddListener.
                    JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, targetUrl, object, new GroupAddListener(this), null);
                    RequestQueueManager.getInstance(adapter.activity).getRequestQueue().add(request);

                } else {
                    Toast.makeText(adapter.activity, "Error Occurred", Toast.LENGTH_SHORT).show();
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
