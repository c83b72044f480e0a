/*
 * Ignores a failed /following request, so the member list gets no adapter and followingIds stays
 * empty.
 */
package gj.fortentia.askit.UserPackage;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FollowingErrorListener implements Response.ErrorListener {
    final createGroupFragment fragment;

    FollowingErrorListener(createGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
