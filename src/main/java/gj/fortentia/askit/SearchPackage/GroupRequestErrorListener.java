/*
 * Shows a generic toast when a group join or leave request fails; nothing else changes, so the
 * button label set before sending keeps its new text.
 */
package gj.fortentia.askit.SearchPackage;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GroupRequestErrorListener implements Response.ErrorListener
{
    final SearchResultAdapter adapter;


    GroupRequestErrorListener(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(adapter.activity, "error Occurred", Toast.LENGTH_SHORT).show();
    }
}
