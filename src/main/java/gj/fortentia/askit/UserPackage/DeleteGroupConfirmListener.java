/*
 * POSTs a delete for the confirmed group to /group/delete. The body's GroupID is grp: plus the
 * groupName stored in DeleteGroupDialogListener, so a name of Study is sent as grp:Study. The
 * reply goes to DeleteGroupSuccessListener or DeleteGroupErrorListener.
 */
package gj.fortentia.askit.UserPackage;

import android.content.DialogInterface;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import gj.fortentia.askit.R;
import gj.fortentia.askit.util.RequestQueueManager;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteGroupConfirmListener implements DialogInterface.OnClickListener {
    final DeleteGroupDialogListener parent;

    DeleteGroupConfirmListener(DeleteGroupDialogListener deleteGroupDialogListener) {
        this.parent = deleteGroupDialogListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String url = UserListAdapter.activity.getString(R.string.url) + "/group/delete";
        JSONObject objects = new JSONObject();
        try {
            objects.put("GroupID", "grp:" + parent.groupName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, objects,
                new DeleteGroupSuccessListener(this), new DeleteGroupErrorListener(this));
        RequestQueueManager.getInstance(UserListAdapter.activity).getRequestQueue().add(request);
    }
}
