/*
 * Handles the /group/delete reply with a toast chosen by whether Answer equals Successful, then
 * refetches user details.
 */
package gj.fortentia.askit.UserPackage;

import android.widget.Toast;

import com.android.volley.Response;

import gj.fortentia.askit.session.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteGroupSuccessListener implements Response.Listener {
    final DeleteGroupConfirmListener parent;

    DeleteGroupSuccessListener(DeleteGroupConfirmListener deleteGroupConfirmListener) {
        this.parent = deleteGroupConfirmListener;
    }

    public void onDeleted(JSONObject response) {
        try {
            String result = response.getString("Answer");
            if (result.equals("Successful")) {
                Toast.makeText(UserListAdapter.activity, "Group Deleted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(UserListAdapter.activity, "Error Occurred!Try Again", Toast.LENGTH_LONG).show();
            }
            // The refresh comes after the toasts inside the try, unlike in the add-member handler.
            // A reply without an Answer string therefore skips it and only prints a trace.
            UserSession.fetchUserDetails(UserListAdapter.activity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        onDeleted((JSONObject) response);
    }
}
