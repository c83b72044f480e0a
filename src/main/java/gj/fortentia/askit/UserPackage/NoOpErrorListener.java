/*
 * Lets an EditProfile request fail silently: onErrorResponse leaves the screen as it is and shows
 * nothing.
 */
package gj.fortentia.askit.UserPackage;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoOpErrorListener implements Response.ErrorListener {
    final EditProfile editProfile;

    NoOpErrorListener(EditProfile editProfile) {
        this.editProfile = editProfile;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        /* Don't Do Anything */
    }
}
