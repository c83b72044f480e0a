/*
 * Posts a vote for an election option to "/votes" when its label is tapped, sending the user id,
 * question id and 1-based option number. VoteResponseListener draws the returned tallies on the
 * adapter's chart, and VoteErrorListener receives failures.
 */
package gj.fortentia.askit.FeedsPackage;

import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import gj.fortentia.askit.R;
import gj.fortentia.askit.session.UserSession;
import gj.fortentia.askit.util.RequestQueueManager;

import org.json.JSONException;
import org.json.JSONObject;

class OptionVoteClickListener implements View.OnClickListener {

    final ElectionOptionsAdapter adapter;
    final int optionNo;

    OptionVoteClickListener(ElectionOptionsAdapter adapter,int optionNo){
        this.adapter = adapter;
        this.optionNo = optionNo;
    }
    @Override
    public void onClick(View view) {
        String url = adapter.activity.getString(R.string.url)+"/votes";

        JSONObject params = null;
        try {
            // The body is built as JSON text from concatenated values. If parsing fails, params
            // stays null and the request is still queued.
            params = new JSONObject("{\"UID\":"+UserSession.getLoggedUserId(adapter.activity)+",\"QID\":"+adapter.questionId+",\"VotedOptionNo\":"+(optionNo)+"}");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("Param",""+params);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, params,
                new VoteResponseListener(this), new VoteErrorListener(this)
        );

        RequestQueueManager.getInstance(adapter.activity).getRequestQueue().add(jsonObjectRequest);
    }
}
