/*
 * Feeds the option list of a non-Normal question, showing up to three options in each row of
 * election_type_options. getView fills the label and image slots of one row, loads each option
 * image from the server by question id and option number, and stores the option description as the
 * image's tag. It then wires two listeners per option: tapping the image opens
 * OptionClickListener's detail dialog, and tapping the label sends a vote through
 * OptionVoteClickListener. Those listeners, and VoteResponseListener after a vote, read this
 * adapter's fields, so the arrays filled in getView and the saved parent are state shared with
 * them.
 */
package gj.fortentia.askit.FeedsPackage;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.github.mikephil.charting.charts.PieChart;

import gj.fortentia.askit.R;

public class ElectionOptionsAdapter extends ArrayAdapter<String> {

    String[] optionTexts;
    int expandState;
    PieChart chart;
    String questionId;
    String[] optionDescriptions;
    /**
     * The three slot ids of a row layout, picked by i % 3 in getView; optionImageIds works the
     * same way for the images.
     */
    int[] optionIds = new int[]{R.id.ERowOption1,R.id.ERowOption2,R.id.ERowOption3};
    int[] optionImageIds = new int[]{R.id.ERowOption1Img,R.id.ERowOption2Img,R.id.ERowOption3Img};
    Activity activity;
    /**
     * Both arrays are sized to optionCount and filled only for rows getView has drawn;
     * OptionClickListener reads optionImages[index] to get its description tag.
     */
    TextView[] optionLabels;
    ImageView[] optionImages;
    ImageView chartToggle;
    int optionCount;
    /**
     * The last parent getView received; VoteResponseListener hides it once the chart is shown.
     */
    ViewGroup parent;

    public ElectionOptionsAdapter(Activity activity,String[] optionTexts,String[] optionDescriptions,String questionId,PieChart chart,int expandState,ImageView chartToggle) {
        super(activity, R.layout.election_type_options, optionTexts);
        this.activity = activity;
        this.optionTexts = optionTexts;
        this.optionDescriptions = optionDescriptions;
        this.questionId = questionId;
        this.chart = chart;
        this.expandState = expandState;
        this.chartToggle = chartToggle;
        // Sizes the view arrays here and also the vote tally array in VoteResponseListener.
        this.optionCount = optionTexts.length;

        optionLabels = new TextView[this.optionCount];
        optionImages = new ImageView[this.optionCount];
    }

    /**
     * Option index 0 maps to ".../image/QID<questionId>/option1.png", so file numbers are 1-based;
     * the thumbnail is resized to 100x100.
     */
    private void loadOptionImage(int index){
        Picasso.with(activity)
                .load(activity.getString(R.string.url)+"/image/QID"+questionId+"/option"+(index+1)+".png")
                .resize(100,100).into(optionImages[index]);
    }

    /**
     * optionNo is 1-based; getView passes i + 1, so the first option votes as 1.
     */
    private View.OnClickListener createVoteListener(final int optionNo){
        return new OptionVoteClickListener(this,optionNo);
    }

    View.OnClickListener createOptionListener(final int optionIndex,final String optionText){
        return new OptionClickListener(ElectionOptionsAdapter.this,optionIndex,optionText);
    }

    @Override
    public int getCount() {
        // One row per three options, as getView fills them: 3 options give 1 row, 4 or 6 give 2,
        // 7 give 3.
        return (optionCount+2)/3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call and convertView is not reused, so images and
        // listeners are always set from scratch.
        View view = activity.getLayoutInflater().inflate(R.layout.election_type_options, parent,false);
        this.parent = parent;

        // each row shows up to three options
        int startIndex = position*3;

        // With 5 options, position 1 covers i = 3 and 4, which fill slots 0 and 1; the third slot
        // keeps whatever the layout defines.
        for(int i=startIndex;i<Math.min(position*3+3,optionTexts.length);++i){

            optionLabels[i] = (TextView) view.findViewById(optionIds[i%3]);
            optionImages[i] = (ImageView) view.findViewById(optionImageIds[i%3]);

            loadOptionImage(i);

            optionImages[i].setVisibility(View.VISIBLE);
            optionImages[i].setBackgroundResource(R.drawable.me_grid_broder);
            optionLabels[i].setText(optionTexts[i]);
            optionImages[i].setTag(optionDescriptions[i]);
            // The label's text, including its letter prefix, is passed on so the dialog shows the
            // same text as the row.
            optionImages[i].setOnClickListener(createOptionListener(i, optionLabels[i].getText().toString()));

            optionLabels[i].setOnClickListener(createVoteListener(i + 1));
        }

        return view;
    }

}
