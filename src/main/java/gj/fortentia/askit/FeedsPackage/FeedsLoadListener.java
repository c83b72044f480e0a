/*
 * Takes the feed request's JSON reply and stores its "Answer" array on the Feeds screen. A
 * non-empty array is shown through a new QuestionsAdapter. An empty one shows the empty-state
 * views with the screen's hint. The progress dialog is cancelled before parsing and the refresh
 * spinner is stopped after it, so both happen even when parsing throws JSONException.
 */
package gj.fortentia.askit.FeedsPackage;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class FeedsLoadListener implements Response.Listener<JSONObject> {
    final Feeds feeds;
    final ProgressDialog progressDialog;

    FeedsLoadListener(Feeds feeds, ProgressDialog progressDialog) {
        this.feeds = feeds;
        this.progressDialog = progressDialog;
    }

    public void handleFeedsResponse(JSONObject response){
        progressDialog.cancel();
        try {
            Log.e("Response",response.toString());
            // A missing or non-array "Answer" throws here, leaving the questions, the adapter and
            // every view's visibility unchanged.
            feeds.questions = response.getJSONArray("Answer");
            if(feeds.questions.length() != 0){
                feeds.emptyMessage.setVisibility(View.INVISIBLE);
                feeds.feedList.setVisibility(View.VISIBLE);
                feeds.switchTab.setVisibility(View.INVISIBLE);
                feeds.questionMark.setVisibility(View.INVISIBLE);
                // A fresh adapter replaces any previous one, so a refresh drops earlier loaded
                // pages and paging starts over.
                feeds.feedAdapter = new QuestionsAdapter(feeds.getActivity(), feeds.questions, feeds.feedList, feeds.type);
                // Setting ready turns pagination back on in the scroll listener. It is set before
                // the adapter is attached.
                feeds.ready = true;
                feeds.feedList.setAdapter(feeds.feedAdapter);
            }
            else{
                // An empty array hides the list and shows the hint together with the switch-tab
                // and question-mark views.
                feeds.emptyMessage.setVisibility(View.VISIBLE);
                feeds.feedList.setVisibility(View.INVISIBLE);
                feeds.emptyMessage.setText(feeds.emptyHint);
                feeds.switchTab.setVisibility(View.VISIBLE);
                feeds.questionMark.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This is reached after the catch as well, so a parse failure still stops the spinner.
        feeds.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onResponse(JSONObject response) {
        handleFeedsResponse(response);
    }
}
