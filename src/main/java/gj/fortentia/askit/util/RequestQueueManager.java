/*
 * Holds one Volley request queue built from the application context. getInstance creates the
 * holder on the first call and ignores any context passed after that. The constructor builds the
 * queue, and getRequestQueue creates one only while the field is null.
 */
package gj.fortentia.askit.util;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestQueueManager  {

    private static RequestQueueManager instance;
    private RequestQueue requestQueue;
    private Context context;

    /**
     * Holds the application context of the given one for the life of the process, so no Activity
     * is kept alive.
     */
    public RequestQueueManager(Context context) {
        this.context = context.getApplicationContext();
        this.requestQueue = getRequestQueue();
    }

    public static synchronized RequestQueueManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueManager(context);
        }

        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    /**
     * Same as calling getRequestQueue().add, for any request type.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

}
