/*
 * Runs in the background to fetch the GCM instance ID token for the app's sender ID and POST it to
 * the postid path through a TokenRequest on the shared Volley queue. An optional "id" extra
 * becomes userId, which TokenRequest reads when it builds its parameters. A preference under
 * SENT_TOKEN_TO_SERVER records whether the request was queued.
 */
package gj.fortentia.askit.GCMPackage;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.google.android.gms.iid.InstanceID;

import gj.fortentia.askit.R;
import gj.fortentia.askit.util.RequestQueueManager;

public class RegistrationIntentService extends IntentService
{
    /**
     * Reset on every intent before the request is queued; null makes TokenRequest send the
     * logged-in user's ID instead.
     */
    String userId;

    public RegistrationIntentService()
    {
        super("RegIntentService");
    }

    private void sendTokenToServer(final String token)
    {
        Response.Listener<String> responseListener=new RegistrationResponseListener(this);
        Response.ErrorListener errorListener=new RegistrationErrorListener(this);
        RequestQueue queue= RequestQueueManager.getInstance(this).getRequestQueue();
        TokenRequest request=new TokenRequest(this, Request.Method.POST
                ,getString(R.string.url) + "/postid"
                ,responseListener,errorListener,token);
        queue.add(request);
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(this);
        try
        {
            synchronized ("RegIntentService")
            {
                InstanceID id=InstanceID.getInstance(this);
                String token=id.getToken(getString(R.string.gcm_defaultSenderId),"GCM",null);
                Bundle extras=intent.getExtras();
                if(extras!=null && extras.getString("id")!=null)
                    userId=extras.getString("id");
                else
                    userId=null;
                sendTokenToServer(token);
                // The flag turns true once the request is queued, not when the server answers;
                // only an exception before this point, such as one from getToken, sets it false.
                sharedPreferences.edit().putBoolean(getString(R.string.SENT_TOKEN_TO_SERVER),true).apply();
            }
        }
        catch (Exception e)
        {
            Log.d("RegIntentService","Failed to complete token refresh",e);
            sharedPreferences.edit().putBoolean(getString(R.string.SENT_TOKEN_TO_SERVER),false).apply();
        }
    }
}
