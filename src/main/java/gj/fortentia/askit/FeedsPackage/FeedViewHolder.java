/*
 * Caches the views of one feed card and wires its two interactions. A tap on an option row goes
 * through an OptionItemClickListener to the given OptionSelectListener. The toggle button goes
 * through a ChartToggleClickListener that switches between the option list and the pie chart. The
 * holder is the shared state these listeners read and write.
 */
package gj.fortentia.askit.FeedsPackage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;

import gj.fortentia.askit.R;

/**
 * Holds one feed card's views. expandState is 0 while the option list shows and 1 while the pie
 * chart shows; chartAvailable starts at 0.
 */
public class FeedViewHolder extends RecyclerView.ViewHolder{
    TextView questionText, categoryText, timeText, userIdText;
    ListView optionList;
    ImageView imageView, chartToggleButton;
    PieChart pieChart;
    int chartAvailable, expandState;
    OptionSelectListener optionClickListener;

    public FeedViewHolder(View itemView, OptionSelectListener listener) {
        super(itemView);

        // These casts assume the card layout has each id with the matching widget type. A missing
        // id yields null, and the listener wiring below would then throw NullPointerException.
        userIdText = (TextView)itemView.findViewById(R.id.useridInCard);
        questionText = (TextView)itemView.findViewById(R.id.questionInCard);
        timeText = (TextView)itemView.findViewById(R.id.timeInCard);
        optionList = (ListView)itemView.findViewById(R.id.optionInCard);
        categoryText = (TextView)itemView.findViewById(R.id.categoryInCard);
        imageView = (ImageView)itemView.findViewById(R.id.imageInCard);
        chartToggleButton = (ImageView)itemView.findViewById(R.id.chartShowHideInCard);
        pieChart = (PieChart)itemView.findViewById(R.id.pieInCard);

        expandState = 0;
        chartAvailable = 0;
        // Keeps the same listener that the item click handler receives.
        optionClickListener = listener;

        // The item handler reads the tags on userIdText and optionList only when a tap happens.
        // Both tags must therefore be set when the card is bound.
        optionList.setOnItemClickListener(new OptionItemClickListener(this, listener));

        chartToggleButton.setOnClickListener(new ChartToggleClickListener(this));
    }
}
