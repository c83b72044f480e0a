/*
 * Handles the reply to adding the user straight into an open group, which GroupRequestListener
 * sends. The session is refreshed first; only an "Answer" of "Successful" shows a toast, any other
 * answer is silent, and a missing key is printed and ignored.
 */
package gj.fortentia.askit.SearchPackage;

import android.widget.Toast;

import com.android.volley.Response;

import gj.fortentia.askit.session.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

class GroupAddListener implements Response.Listener<JSONObject>
{
    final GroupRequestListener parent;


    GroupAddListener(GroupRequestListener parent) {
        this.parent = parent;
    }

    public void handleResponse(JSONObject response) {
        UserSession.fetchUserDetails(parent.adapter.activity);
        try {
            if (response.getString("Answer").equals("Successful")) {
                Toast.makeText(parent.adapter.activity, "Joined Group", Toast.LENGTH_SHORT).show();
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
