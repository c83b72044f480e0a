/*
 * Handles a successful create reply: it shows a toast, asks UserSession to refetch the user's
 * details and presses back. The back press pops the createGroupFragment transaction that
 * GroupDetailViewHolder added to the back stack.
 */
package gj.fortentia.askit.UserPackage;

import android.widget.Toast;

import com.android.volley.Response;

import gj.fortentia.askit.session.UserSession;

import org.json.JSONObject;

class CreateGroupSuccessListener implements Response.Listener {
    final CreateGroupClickListener parent;

    CreateGroupSuccessListener(CreateGroupClickListener createGroupClickListener) {
        this.parent = createGroupClickListener;
    }

    public void onCreated(JSONObject response) {
        Toast.makeText(parent.fragment.getActivity(), "Group Created", Toast.LENGTH_LONG).show();
        UserSession.fetchUserDetails(parent.fragment.getActivity());
        parent.fragment.getActivity().onBackPressed();
    }

    @Override
    public void onResponse(Object response) {
        // JsonObjectRequest delivers a JSONObject, so the cast holds for requests made by
        // CreateGroupClickListener.
        onCreated((JSONObject) response);
    }
}
