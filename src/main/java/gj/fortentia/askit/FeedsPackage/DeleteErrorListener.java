/*
 * Volley error callback for question actions that shows a short "Error Occurred" toast on the
 * adapter's activity. The error's details are not examined.
 */
package gj.fortentia.askit.FeedsPackage;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeleteErrorListener implements Response.ErrorListener {
    final QuestionsAdapter adapter;

    DeleteErrorListener(QuestionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(adapter.activity, "Error Occurred", Toast.LENGTH_SHORT).show();
    }
}
