/*
 * Receives Volley error callbacks for the add-member POST that AddMemberNotification sends, and
 * keeps a reference to that receiver.
 */
package gj.fortentia.askit.GCMPackage;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AddMemberErrorListener implements Response.ErrorListener
{
    final AddMemberNotification receiver;

    AddMemberErrorListener(AddMemberNotification rec)
    {
        receiver=rec;
    }
    @Override
    public void onErrorResponse(VolleyError error)
    {

    }
}
