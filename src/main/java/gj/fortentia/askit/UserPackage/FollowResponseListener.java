package gj.fortentia.askit.UserPackage;

import android.widget.Toast;

import com.android.volley.Response;

import gj.fortentia.askit.session.UserSession;

/**
 * Any reply that does not contain "True" counts as a failure, but the last cell is not changed
 * back. User details are refreshed either way.
 */
class FollowResponseListener implements Response.Listener<String> {
    final ME fragment;

    FollowResponseListener(ME fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        UserSession.fetchUserDetails(fragment.getActivity());
        if (!response.contains("True"))
            Toast.makeText(fragment.getActivity(), "Some Error Occurred Try later", Toast.LENGTH_SHORT).show();
    }
}
