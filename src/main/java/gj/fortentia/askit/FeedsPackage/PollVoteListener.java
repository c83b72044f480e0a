/*
 * Renders a vote reply as a pie chart. It reads per-option counts from the "Answer" object and
 * turns them into percentage slices labelled a, b, c and so on. It then shows the chart and toggle
 * button over the option list and refreshes the user's details. With no "Answer" object it falls
 * back to the "Message" text and tells the user to check the chart if the message mentions
 * "Voted".
 */
package gj.fortentia.askit.FeedsPackage;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

import gj.fortentia.askit.session.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

class PollVoteListener implements Response.Listener<JSONObject> {
    final QuestionVoteListener voteListener;
    final int optionCount;
    final PieChart chart;
    final ListView listView;
    final ImageView chartToggle;

    PollVoteListener(QuestionVoteListener voteListener, int optionCount, PieChart chart, ListView listView, ImageView chartToggle) {
        this.voteListener = voteListener;
        this.optionCount = optionCount;
        this.chart = chart;
        this.listView = listView;
        this.chartToggle = chartToggle;
    }

    public void handleVoteResponse(JSONObject response){
        try {
            // Counts are keyed "1" through optionCount. A missing key counts as zero, and keys
            // beyond optionCount are ignored.
            int vote[] = new int[optionCount];
            // If "Answer" is missing, this throws before the assignment, so the catch below still
            // reads "Message" from the outer reply.
            response = response.getJSONObject("Answer");

            int voteCount = 0;
            for(int i = 1; i <= optionCount; i++){
                if(response.has(""+i)) {
                    vote[i-1] = response.getInt(""+i);
                    voteCount += vote[i-1];
                }
                else {
                    vote[i-1] = 0;
                }
            }

            ArrayList<Entry> pieChartEntries = new ArrayList<>();
            for(int i = 0; i < vote.length; i++){
                // Example: counts 3, 1 and 0 give voteCount 4 and slices of 75, 25 and 0. The
                // float cast keeps fractions, and the second argument ties each entry to the label
                // at the same index.
                pieChartEntries.add(new Entry(((float)(vote[i]*100)/voteCount), i));
            }

            PieDataSet pieDataSet = new PieDataSet(pieChartEntries,"Option");
            pieDataSet.setColors(ColorTemplate.COLORFUL_COLORS);

            ArrayList<String> labels = new ArrayList<>();
            for (int i = 0; i<vote.length; i++) {
                // 97 is the code of 'a', so the labels run a, b, c for options 1, 2, 3.
                labels.add(""+((char)(97+i)));
            }

            PieData pieData = new PieData(labels, pieDataSet);
            chart.setData(pieData);
            chart.setDescription("");
            chart.animateY(1000);
            chart.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the list's space, and the toggle listener treats the now-visible
            // chart as open, so its next tap brings the list back.
            listView.setVisibility(View.INVISIBLE);
            chartToggle.setVisibility(View.VISIBLE);
            UserSession.fetchUserDetails(voteListener.adapter.activity);
        }
        catch(JSONException e){
            try {
                // The check is case-sensitive. If "Message" is missing too, the second exception
                // is only printed.
                if (response.getString("Message").contains("Voted")) {
                    Toast.makeText(voteListener.adapter.activity, "Already Voted, Click Chart to see result!", Toast.LENGTH_SHORT).show();
                }
                Log.e("Election Voted",e.toString());
            }
            catch(JSONException e1){
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleVoteResponse(response);
    }
}
