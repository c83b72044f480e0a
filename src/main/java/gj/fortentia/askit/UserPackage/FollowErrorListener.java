package gj.fortentia.askit.UserPackage;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows an error toast when a follow request fails. The last cell keeps its new state.
 */
class FollowErrorListener implements Response.ErrorListener {
    final ME fragment;

    FollowErrorListener(ME fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.getActivity(), "Some Error Occurred Try later", Toast.LENGTH_SHORT).show();
    }
}
