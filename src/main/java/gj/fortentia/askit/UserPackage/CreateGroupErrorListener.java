/*
 * Handles a failed create request by only logging the Volley error under the tag CreateGroup. The
 * user gets no message and the form stays open.
 */
package gj.fortentia.askit.UserPackage;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CreateGroupErrorListener implements Response.ErrorListener {
    final CreateGroupClickListener parent;

    CreateGroupErrorListener(CreateGroupClickListener createGroupClickListener) {
        this.parent = createGroupClickListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        Log.e("CreateGroup", error.toString());
    }
}
