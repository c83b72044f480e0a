/*
 * Shows the same short toast for any Volley error, using the adapter's static activity rather than
 * the stored holder. Error details are not displayed.
 */
package gj.fortentia.askit.UserPackage;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ToastErrorListener implements Response.ErrorListener {
    final GroupDetailViewHolder holder;

    ToastErrorListener(GroupDetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(UserListAdapter.activity, "Some Error Occurred Try later", Toast.LENGTH_SHORT).show();
    }
}
