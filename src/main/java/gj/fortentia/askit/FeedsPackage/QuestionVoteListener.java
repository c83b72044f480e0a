/*
 * Turns an option chosen on a Normal question's card into a POST to the server's "/votes"
 * endpoint. The card's "_id" wrapper is unwrapped to its "$oid", the vote body is built and
 * queued, and the chart views are passed through untouched. One instance is made per card in
 * QuestionsAdapter.createCard.
 */
package gj.fortentia.askit.FeedsPackage;

import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.mikephil.charting.charts.PieChart;

import gj.fortentia.askit.R;
import gj.fortentia.askit.session.UserSession;
import gj.fortentia.askit.util.RequestQueueManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a vote for a Normal question and hands the chart views to PollVoteListener for the reply.
 */
class QuestionVoteListener implements OptionSelectListener {

    /**
     * Supplies the activity used for the base URL, the logged-in user id and the request queue.
     */
    final QuestionsAdapter adapter;

    QuestionVoteListener(QuestionsAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void submitAnswer(String qid,final int optionNo,int optionCount, ListView listView, PieChart pieChart,ImageView chartToggle) {

        String url = adapter.activity.getString(R.string.url)+"/votes";

        JSONObject params = null;
        try {
            String questionId = new JSONObject(qid).getString("$oid");
            // Same body shape as OptionVoteClickListener's: UID, QID and VotedOptionNo.
            params = new JSONObject("{\"UID\":"+UserSession.getLoggedUserId(adapter.activity)+",\"QID\":"+questionId+",\"VotedOptionNo\":"+(optionNo)+"}");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("Param",e.toString());
        }

        Log.e("Param",""+params);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, params,
                new PollVoteListener(this,optionCount,pieChart,listView,chartToggle), new NoOpErrorListener(this)
        );

        RequestQueueManager.getInstance(adapter.activity).getRequestQueue().add(jsonObjectRequest);
    }
}
