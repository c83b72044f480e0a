package gj.fortentia.askit.GCMPackage;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import gj.fortentia.askit.MainScreen;
import gj.fortentia.askit.session.UserSession;

import java.util.HashMap;
import java.util.Map;

class TokenRequest extends StringRequest
{
    final RegistrationIntentService service;
    final String token;
    /**
     * Creates a new request with the given method.
     *
     * @param method        the request {@link Method} to use
     * @param url           URL to fetch the string at
     * @param listener      Listener to receive the String response
     * @param errorListener Error listener, or null to ignore errors
     */
    TokenRequest(RegistrationIntentService serv, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,String t)
    {
        super(method, url, listener, errorListener);
        service=serv;
        token=t;
    }

    @Override
    protected Map<String,String> getParams()
    {
        Map<String,String> params=new HashMap<String, String>();
        if(service.userId==null)
            params.put("UserID",UserSession.getLoggedUserId(MainScreen.getCurrentActivity()));
        else
            params.put("UserID",service.userId);
        params.put("IID",token);
        return params;
    }
}
