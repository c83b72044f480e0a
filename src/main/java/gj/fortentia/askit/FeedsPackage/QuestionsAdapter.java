/*
 * A RecyclerView adapter that draws each question in its JSONArray as a ques_card, showing the
 * asker, time, text, categories, and options lettered "A) " onward. Normal questions get a plain
 * text list, whose votes go through the card's QuestionVoteListener; other types get an
 * ElectionOptionsAdapter with images and descriptions. A question that already carries "Votes"
 * also gets a pie chart of vote percentages and a visible chart toggle. Long-press on the text and
 * taps on the avatar or name go to listeners built with this adapter; sendQuestionAction is the
 * report and delete call they can use. Because the options sit in a ListView inside a card,
 * bindQuestion measures the card and then stretches the list to the full height of its rows.
 */
package gj.fortentia.askit.FeedsPackage;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.squareup.picasso.Picasso;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import gj.fortentia.askit.R;
import gj.fortentia.askit.util.CircleTransform;
import gj.fortentia.askit.util.RequestQueueManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionsAdapter extends RecyclerView.Adapter {

    JSONArray questions;
    FragmentActivity activity;
    RecyclerView recyclerView;
    String type;

    /**
     * questions is read by position on every bind and for getItemCount, so items appended to it
     * show once the adapter is notified.
     */
    QuestionsAdapter(FragmentActivity activity, JSONArray questions, RecyclerView recyclerView,String type){
        this.activity = activity;
        this.questions = questions;
        this.recyclerView = recyclerView;
        this.type = type;
    }

    // sizes the list to the total height of its rows
    public static void fitListViewHeight(ListView listView) {
        // Without an adapter the list keeps its current height.
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getMeasuredWidth(), View.MeasureSpec.UNSPECIFIED);
        View listItem = null;

        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row is passed back as convertView; ElectionOptionsAdapter ignores it
            // and inflates a new one.
            listItem = listAdapter.getView(i, listItem, listView);
            if(i==0)
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Rows are measured at the list's width, so long options wrap as they do when shown.
            listItem.measure(View.MeasureSpec.makeMeasureSpec(listView.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // For example, 3 rows of 50 px with a 2 px divider give 150 + 2 × 2 = 154 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);

    }

    /**
     * An action of "Report", in any case, goes to "/reportquestion", and any other action goes to
     * "/deletequestion". The body holds only QID, taken from the "$oid" inside qid; if that parse
     * fails, an empty object is sent.
     */
    void sendQuestionAction(String action,String qid){
        String url = null;

        if(action.equalsIgnoreCase("Report"))
            url = activity.getString(R.string.url)+"/reportquestion";
        else
            url = activity.getString(R.string.url)+"/deletequestion";

        JSONObject params = new JSONObject();
        try {
            String questionId = new JSONObject(qid).getString("$oid");
            params.put("QID",questionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("LongClick_Group", params.toString());

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, params,
                new DeleteResponseListener(this), new DeleteErrorListener(this)
        );

        RequestQueueManager.getInstance(activity).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Prefixes for the first six options, so 2 gives "C) "; any index of 6 or more gets "Z) ".
     */
    private String optionLetter(int n){
        String res;
        switch (n){
            case 0:res="A) ";break;
            case 1:res="B) ";break;
            case 2:res="C) ";break;
            case 3:res="D) ";break;
            case 4:res="E) ";break;
            case 5:res="F) ";break;
            default:res="Z) ";
        }
        return res;
    }

    @Override
    public int getItemCount() {
        return questions.length();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCard(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindQuestion((FeedViewHolder) holder, position);
    }

    /**
     * Holders are recycled, so the visibility, chart flag and adapter below are reset on each
     * bind. A missing required key throws a JSONException that stops binding there, and views not
     * yet set keep what the holder showed before.
     */
    public void bindQuestion(final FeedViewHolder holder,int position){
        try {
            String questionJSON = questions.getString(position);
            final JSONObject question = new JSONObject(questionJSON);

            holder.pieChart.clearAnimation();
            final String askerId = question.getString("AskerId");
            holder.userIdText.setText(askerId);
            // The tag keeps the raw "_id" JSON text of the question.
            holder.userIdText.setTag(question.getString("_id"));

            if(question.has("timestamp")){
                holder.timeText.setText(question.getString("timestamp"));
            }
            else holder.timeText.setText("");
            holder.questionText.setText(question.getString("Question"));

            // Categories are joined with single spaces, leaving a trailing space.
            if(question.has("Category")) {
                JSONArray categoryJSONArray = question.getJSONArray("Category");
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < categoryJSONArray.length(); i++)
                    stringBuilder.append(categoryJSONArray.getString(i)).append(" ");
                holder.categoryText.setText(stringBuilder.toString());
            }
            else holder.categoryText.setText("");

            // NoOfOption sets how many entries are read from "Options" (and from "Description" for
            // election questions); each array must hold at least that many.
            int noOfOptions = question.getInt("NoOfOption");
            String[] options = new String[noOfOptions];
            JSONArray optionsJSONArray = question.getJSONArray("Options");
            for(int i=0;i<noOfOptions;i++)
                options[i] = optionLetter(i)+optionsJSONArray.getString(i);

            holder.optionList.setVisibility(View.VISIBLE);
            holder.pieChart.setVisibility(View.GONE);
            holder.chartToggleButton.setVisibility(View.GONE);
            holder.chartAvailable = 0;
            // The list view carries the option count as its tag.
            holder.optionList.setTag(noOfOptions);

            if(question.getString("Type").equalsIgnoreCase("Normal")){

                ArrayAdapter arrayAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,options);
                holder.optionList.setAdapter(arrayAdapter);

            } else {
                String[] optionDescriptions = new String[noOfOptions];
                JSONArray optionsDescJSONArray = question.getJSONArray("Description");
                for(int i=0;i<noOfOptions;i++)
                    optionDescriptions[i] = optionsDescJSONArray.getString(i);

                // The election adapter gets the plain "$oid" string, which it uses in image URLs
                // and vote bodies.
                ArrayAdapter arrayAdapter = new ElectionOptionsAdapter(activity, options,optionDescriptions,question.getJSONObject("_id").getString("$oid"),holder.pieChart,holder.expandState,holder.chartToggleButton);
                holder.optionList.setAdapter(arrayAdapter);
            }

            holder.questionText.setLongClickable(true);
            holder.questionText.setOnLongClickListener(new QuestionLongClickListener(this,holder,askerId));

            // The avatar comes from "/dp/<askerId>.png", is cropped to a circle, and shows a
            // placeholder while loading.
            Picasso.with(activity).load(activity.getString(R.string.url)+"/dp/"+askerId+".png").placeholder(R.drawable.user).transform(new CircleTransform()).into(holder.imageView);

            // Only questions that already carry "Votes" get a chart; chartAvailable 1 marks the
            // card as having one.
            if (question.has("Votes")) {
                holder.chartAvailable = 1;
                holder.chartToggleButton.setVisibility(View.VISIBLE);
                holder.chartToggleButton.setImageResource(R.drawable.ic_pie_chart_black_36dp);
                // Vote counts are keyed "1" to "n", and a missing key counts as 0. For 3 options
                // and {"1":2,"3":6}, the tallies are [2, 0, 6] with a sum of 8.
                JSONObject vote = question.getJSONObject("Votes");
                int[] votesPerOptions = new int[noOfOptions];
                int sum = 0;
                for (int i = 1; i <= noOfOptions; i++) {
                    if (vote.has("" + i)) {
                        votesPerOptions[i - 1] = vote.getInt("" + i);
                        sum += votesPerOptions[i - 1];
                    } else
                        votesPerOptions[i - 1] = 0;
                }

                ArrayList<Entry> entries = new ArrayList<>();

                for (int i = 0; i < votesPerOptions.length; i++) {
                    // Each slice is a percentage: with the tallies above, the slices are 25, 0 and
                    // 75.
                    Entry entry = new Entry((float) (votesPerOptions[i] * 100) / sum, i);
                    entries.add(entry);
                }

                PieDataSet pieDataSet = new PieDataSet(entries, "Votes");
                pieDataSet.setColors(ColorTemplate.COLORFUL_COLORS);

                ArrayList<String> labels = new ArrayList<>();
                for (int i = 0; i < votesPerOptions.length; i++) {
                    // Slice labels are lowercase a, b, c from char code 97 + i, while the list
                    // uses uppercase letters with ")".
                    labels.add("" + (char) (i + 97));
                }
                PieData pieData = new PieData(labels, pieDataSet);
                holder.pieChart.setData(pieData);
                // The description shows the total, such as "8 Votes".
                holder.pieChart.setDescription(sum + " Votes");
                holder.pieChart.animateY(1000);
            }

            holder.imageView.setOnClickListener(new UserProfileClickListener(this,askerId));
            holder.userIdText.setOnClickListener(new AuthorProfileClickListener(this,askerId));

            // Must run after the adapter is set, since it measures the adapter's rows. The card is
            // measured first at the width it gets in the list, so the rows wrap as they will show.
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth() - margins.leftMargin - margins.rightMargin, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            fitListViewHeight(holder.optionList);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public FeedViewHolder createCard(ViewGroup viewGroup,int viewType){
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ques_card, viewGroup, false);
        // Each card gets its own QuestionVoteListener bound to this adapter.
        return new FeedViewHolder(v, new QuestionVoteListener(this));
    }

}
