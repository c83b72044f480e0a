/*
 * On a failed add-member request, shows a long error toast on UserListAdapter's static activity;
 * the entered ids are not kept or sent again.
 */
package gj.fortentia.askit.UserPackage;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AddMemberErrorListener implements Response.ErrorListener {
    final AddMemberConfirmListener parent;

    AddMemberErrorListener(AddMemberConfirmListener addMemberConfirmListener) {
        this.parent = addMemberConfirmListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(UserListAdapter.activity, "Error Occurred! Try Again", Toast.LENGTH_LONG).show();
    }
}
