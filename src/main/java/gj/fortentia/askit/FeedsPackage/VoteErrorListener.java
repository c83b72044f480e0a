/*
 * Receives failures of an election vote sent by OptionVoteClickListener; the option list and chart
 * stay as they were.
 */
package gj.fortentia.askit.FeedsPackage;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VoteErrorListener implements Response.ErrorListener {

    final OptionVoteClickListener click;

    VoteErrorListener(OptionVoteClickListener click){
        this.click = click;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
