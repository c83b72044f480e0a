/*
 * Reports a failed follow or unfollow request with a short toast on the adapter's activity; the
 * button label already changed by the click stays as it is.
 */
package gj.fortentia.askit.SearchPackage;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FollowErrorListener implements Response.ErrorListener
{
    final SearchResultAdapter adapter;

    FollowErrorListener(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(adapter.activity, "Some Error Occured Try latter", Toast.LENGTH_SHORT).show();
    }
}
