/*
 * Switches a feed card between its pie chart and its option list. It swaps the toggle button's
 * icon and records which side is showing in the holder's expandState.
 */
package gj.fortentia.askit.FeedsPackage;

import android.view.View;

import gj.fortentia.askit.R;

class ChartToggleClickListener implements View.OnClickListener {
    final FeedViewHolder holder;

    ChartToggleClickListener(FeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The chart's own visibility decides, since a vote reply shows it without touching
        // expandState.
        if(holder.pieChart.getVisibility() != View.VISIBLE) {
            // Any state other than VISIBLE counts as hidden, INVISIBLE included, so this branch
            // shows the chart.
            holder.expandState = 1;
            holder.chartToggleButton.setImageResource(R.drawable.ic_close_black_36dp);
            holder.pieChart.setVisibility(View.VISIBLE);
            holder.optionList.setVisibility(View.GONE);
        }
        else {
            // expandState 0 records that the option list is showing again.
            holder.expandState = 0;
            holder.pieChart.setVisibility(View.GONE);
            holder.chartToggleButton.setImageResource(R.drawable.ic_pie_chart_black_36dp);
            holder.optionList.setVisibility(View.VISIBLE);
        }
    }
}
