/*
 * Volley success callback for the add-member POST: any JSON reply shows a short "Member Added!"
 * toast through the context the receiver passed in.
 */
package gj.fortentia.askit.GCMPackage;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

class AddMemberResponseListener implements Response.Listener<JSONObject>
{
    final AddMemberNotification receiver;
    final Context context;

    AddMemberResponseListener(AddMemberNotification r,Context c)
    {
        receiver=r;
        context=c;
    }

    /**
     * The reply object is not read; only the toast is shown.
     */
    public void showAddedToast(JSONObject object)
    {
        Toast.makeText(context, "Member Added!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(JSONObject response)
    {
        showAddedToast(response);
    }
}
