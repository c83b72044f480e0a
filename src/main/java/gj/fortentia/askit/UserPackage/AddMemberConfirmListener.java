/*
 * Sends the ids typed into the add-member box to /group/adduser as a UID array. GroupID is set to
 * grp: plus the group id held by AddMemberDialogListener. The reply goes to
 * AddMemberSuccessListener or AddMemberErrorListener.
 */
package gj.fortentia.askit.UserPackage;

import android.content.DialogInterface;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import gj.fortentia.askit.R;
import gj.fortentia.askit.util.RequestQueueManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddMemberConfirmListener implements DialogInterface.OnClickListener {
    final AddMemberDialogListener parent;
    final EditText input;

    AddMemberConfirmListener(AddMemberDialogListener addMemberDialogListener, EditText input) {
        this.parent = addMemberDialogListener;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String url = UserListAdapter.activity.getString(R.string.url) + "/group/adduser";
        // Ids are split on commas and trimmed, and empty pieces are dropped. For example,
        // "a, b," gives "a" and "b", while an empty box gives no id.
        String members[] = input.getText().toString().split(",");
        JSONArray uids = new JSONArray();
        for (String member :
                members) {
            if (!member.trim().isEmpty())
                uids.put(member.trim());
        }
        JSONObject objects = new JSONObject();
        try {
            objects.put("UID", uids);
            objects.put("GroupID", "grp:" + parent.groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, objects,
                new AddMemberSuccessListener(this), new AddMemberErrorListener(this));
        RequestQueueManager.getInstance(UserListAdapter.activity).getRequestQueue().add(request);
    }
}
