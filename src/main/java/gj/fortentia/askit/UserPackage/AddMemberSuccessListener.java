/*
 * Handles the /group/adduser reply. It refetches user details first, so the refresh happens
 * whatever the answer. It then shows Members Added when Answer equals Successful, and an error
 * toast for any other value.
 */
package gj.fortentia.askit.UserPackage;

import android.widget.Toast;

import com.android.volley.Response;

import gj.fortentia.askit.session.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

class AddMemberSuccessListener implements Response.Listener {
    final AddMemberConfirmListener parent;

    AddMemberSuccessListener(AddMemberConfirmListener addMemberConfirmListener) {
        this.parent = addMemberConfirmListener;
    }

    public void onAdded(JSONObject response) {
        UserSession.fetchUserDetails(UserListAdapter.activity);
        try {
            String result = response.getString("Answer");
            if (result.equals("Successful")) {
                Toast.makeText(UserListAdapter.activity, "Members Added", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(UserListAdapter.activity, "Error Occurred!Try Again", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        onAdded((JSONObject) response);
    }
}
