/*
 * Tells the user of a failed /following request; the member list gets no adapter and followingIds
 * stays empty.
 */
package gj.fortentia.askit.UserPackage;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FollowingErrorListener implements Response.ErrorListener {
    final createGroupFragment fragment;

    FollowingErrorListener(createGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.getActivity(), "Some Error Occurred Try later", Toast.LENGTH_SHORT).show();
    }
}
