/*
 * Handles the reply to a group action request. It always asks UserSession to refetch user details
 * using UserListAdapter's static activity. It then shows Joined Group only when the Answer field
 * equals Successful. Any other answer is silent, and a missing Answer only prints a trace.
 */
package gj.fortentia.askit.UserPackage;

import android.widget.Toast;

import com.android.volley.Response;

import gj.fortentia.askit.session.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

class JoinGroupSuccessListener implements Response.Listener {
    final GroupActionResponseListener parent;

    JoinGroupSuccessListener(GroupActionResponseListener groupActionResponseListener) {
        this.parent = groupActionResponseListener;
    }

    public void onJoined(JSONObject response) {
        UserSession.fetchUserDetails(UserListAdapter.activity);
        try {
            if (response.getString("Answer").equals("Successful")) {
                Toast.makeText(UserListAdapter.activity, "Joined Group", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        onJoined((JSONObject) response);
    }
}
