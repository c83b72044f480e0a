/*
 * Turns a tap on an option row into a submitAnswer call. It passes the card's question id, the
 * option number, the option count and the card's views that show the result.
 */
package gj.fortentia.askit.FeedsPackage;

import android.view.View;
import android.widget.AdapterView;

class OptionItemClickListener implements AdapterView.OnItemClickListener {
    final FeedViewHolder holder;
    final OptionSelectListener listener;

    OptionItemClickListener(FeedViewHolder holder, OptionSelectListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is 0-based, so the first row becomes option 1. The optionList tag must
        // parse as an int, or NumberFormatException is thrown.
        listener.submitAnswer(holder.userIdText.getTag().toString(), (position+1),
                Integer.parseInt(holder.optionList.getTag().toString()), holder.optionList,
                holder.pieChart, holder.chartToggleButton);
    }
}
