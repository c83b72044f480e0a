/*
 * Error callback of the question upload: logs the Volley error and closes the progress dialog that
 * submitQuestion opened; the activity stays on screen.
 */
package gj.fortentia.askit.QuestionPackage;

import android.app.ProgressDialog;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class QuestionErrorListener implements Response.ErrorListener {
    final PostOptionPager pager;
    final ProgressDialog dialog;

    QuestionErrorListener(PostOptionPager pager, ProgressDialog dialog) {
        super();
        this.pager = pager;
        this.dialog = dialog;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("QuestionPager",error.toString());
        dialog.cancel();
    }
}
