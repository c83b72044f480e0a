/*
 * On a failed delete request, shows a long error toast on UserListAdapter's static activity; user
 * details are not refetched.
 */
package gj.fortentia.askit.UserPackage;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeleteGroupErrorListener implements Response.ErrorListener {

    final DeleteGroupConfirmListener parent;

    DeleteGroupErrorListener(DeleteGroupConfirmListener deleteGroupConfirmListener) {
        parent = deleteGroupConfirmListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(UserListAdapter.activity, "Error Occurred! Try Again", Toast.LENGTH_LONG).show();
    }
}
