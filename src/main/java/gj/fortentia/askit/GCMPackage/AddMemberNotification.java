/*
 * Takes a broadcast whose extras carry GroupID and UserID, the same extras GCMListener puts on its
 * Accept action, and turns them into a JSON body. That body is POSTed to the group/adduser path
 * under the app's base URL through the shared Volley queue. AddMemberResponseListener and
 * AddMemberErrorListener handle the reply.
 */
package gj.fortentia.askit.GCMPackage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import gj.fortentia.askit.R;
import gj.fortentia.askit.util.RequestQueueManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddMemberNotification extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.e("Receiver","received");
        Bundle bundle=intent.getExtras();
        String url=context.getString(R.string.url)+"/group/adduser";
        JSONObject object=new JSONObject();
        try
        {
            // UID goes out as an array even for one user, e.g. {"GroupID":g,"UID":[u]}.
            JSONArray array=new JSONArray();
            object.put("GroupID",bundle.getString("GroupID"));
            array.put(bundle.getString("UserID"));
            object.put("UID",array);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        JsonObjectRequest objectRequest=new JsonObjectRequest(Request.Method.POST,url,object,new AddMemberResponseListener(this,context),new AddMemberErrorListener(this));
        RequestQueueManager.getInstance(context).getRequestQueue().add(objectRequest);
    }
}
