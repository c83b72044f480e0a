/*
 * Receives failures of an FFGFragment's feed request and ignores them, so the list keeps whatever
 * it showed.
 */
package gj.fortentia.askit.UserPackage;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FFGErrorListener implements Response.ErrorListener {
    final FFGFragment fragment;
    FFGErrorListener(FFGFragment ffgFragment) {
        this.fragment=ffgFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        /* Don't Do Anything */
    }
}
