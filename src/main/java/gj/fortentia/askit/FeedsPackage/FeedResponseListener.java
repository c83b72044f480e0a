/*
 * Appends the page of questions returned by a loadMore request to the Feeds fragment's questions
 * array, notifies the feed adapter, and stops the refresh spinner.
 */
package gj.fortentia.askit.FeedsPackage;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FeedResponseListener implements Response.Listener {

    final Feeds feeds;

    FeedResponseListener(Feeds feeds){
        this.feeds = feeds;
    }

    @Override
    public void onResponse(Object response) {
        handleFeedResponse((JSONObject)response);
    }

    public void handleFeedResponse(JSONObject response){
        try {
            Log.e("Response", response.length() + " " + response.toString());
            // "Answer" holds the next page; each element is read as a string and parsed again into
            // its own JSONObject.
            JSONArray qArray = response.getJSONArray("Answer");

            // An empty page adds nothing and leaves ready unchanged.
            if(qArray.length()!=0){
                for(int i=0;i<qArray.length();i++)
                    feeds.questions.put(new JSONObject(qArray.getString(i)));

                feeds.feedAdapter.notifyItemInserted(feeds.questions.length() - 1);
                feeds.ready = true;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after a successful append and after a JSONException alike, so the spinner always
        // stops.
        feeds.refreshLayout.setRefreshing(false);
    }
}
