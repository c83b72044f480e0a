/*
 * Volley listener for a reply to a request tied to a group detail row: it warns the user when the
 * reply looks like a failure, then reloads the logged user's details.
 */
package gj.fortentia.askit.UserPackage;

import android.widget.Toast;

import gj.fortentia.askit.session.UserSession;

class StatusResponseListener implements com.android.volley.Response.Listener {

    final GroupDetailViewHolder owner;

    StatusResponseListener(GroupDetailViewHolder owner) {
        this.owner = owner;
    }

    public void handleResponse(String stringResponse) {

        // Any reply not containing the exact text True counts as failure, and only a toast
        // follows.
        if (!stringResponse.contains("True")) {
            Toast.makeText(UserListAdapter.activity, "Some Error Occurred Try later", Toast.LENGTH_SHORT).show();
        }
        // Runs on failure as well as success.
        UserSession.fetchUserDetails(UserListAdapter.activity);

    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);

    }


}
