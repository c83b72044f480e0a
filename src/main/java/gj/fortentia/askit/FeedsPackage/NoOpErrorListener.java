/*
 * Volley error callback for vote requests that ignores the failure. The card is left exactly as it
 * was and the user sees nothing.
 */
package gj.fortentia.askit.FeedsPackage;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoOpErrorListener implements Response.ErrorListener {
    final QuestionVoteListener voteListener;

    NoOpErrorListener(QuestionVoteListener voteListener) {
        this.voteListener = voteListener;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        //Do Nothing
    }
}
