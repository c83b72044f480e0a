/*
 * Handles the reply to an election vote. It reads the per-option counts from the reply's "Answer"
 * object, turns them into percentage slices on the adapter's pie chart, then shows the chart and
 * its toggle and hides the option list's parent. A reply without "Answer" falls into the
 * JSONException branch, where a "Message" containing "Voted" shows a toast saying the user has
 * already voted.
 */
package gj.fortentia.askit.FeedsPackage;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class VoteResponseListener implements Response.Listener {

    final OptionVoteClickListener click;

    VoteResponseListener(OptionVoteClickListener click){
        this.click = click;
    }

    @Override
    public void onResponse(Object response) {
        handleVoteResponse((JSONObject)response);
    }

    public void handleVoteResponse(JSONObject response){
        try{
            // Sized from the adapter's optionCount; tally slot i - 1 holds the count under key
            // "i".
            int[] votesPerOptions = new int[click.adapter.optionCount];
            // response is reassigned, so the catch below reads "Message" from the original reply
            // only when "Answer" itself was missing.
            response = response.getJSONObject("Answer");
            int sum=0;
            for(int i=1;i<=click.adapter.optionCount;i++){
                if(response.has(""+i)){
                    votesPerOptions[i-1] = response.getInt(""+i);
                    sum+=votesPerOptions[i-1];
                }else
                    votesPerOptions[i-1]=0;
            }

            ArrayList<Entry> entries = new ArrayList<>();

            for(int i=0;i<votesPerOptions.length;i++){
                // Counts of [1, 1, 2] sum to 4 and give slices of 25, 25 and 50.
                entries.add(new Entry((float)(votesPerOptions[i]*100)/sum,i));
            }

            PieDataSet pieDataSet = new PieDataSet(entries,"Votes");
            pieDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
            ArrayList<String> labels = new ArrayList<>();

            for(int i=0;i<votesPerOptions.length;i++){
                labels.add(""+(char)(i+97));
            }

            PieData data = new PieData(labels,pieDataSet);
            click.adapter.chart.setData(data);
            // Leaves the description empty, unlike QuestionsAdapter, which shows the vote total
            // there.
            click.adapter.chart.setDescription("");
            click.adapter.chart.animateY(1000);

            click.adapter.chart.setVisibility(View.VISIBLE);
            // parent is the last ViewGroup given to ElectionOptionsAdapter.getView, which is the
            // option list, so the chart takes its place.
            click.adapter.parent.setVisibility(View.INVISIBLE);
            click.adapter.chartToggle.setVisibility(View.VISIBLE);

        }catch(JSONException e1){
            try {
                // Only a message containing "Voted" shows the toast; other messages are only
                // logged.
                if(response.getString("Message").contains("Voted")){
                    Toast.makeText(click.adapter.activity,"Already Voted, Click Chart to see result!", Toast.LENGTH_SHORT).show();
                }
                Log.e("Election Voted",e1.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
