/*
 * Receives an option choice. optionNo starts at 1, optionCount is the number of options, and the
 * views are where the vote's result is shown.
 */
package gj.fortentia.askit.FeedsPackage;

import android.widget.ImageView;
import android.widget.ListView;

import com.github.mikephil.charting.charts.PieChart;

public interface OptionSelectListener {
    void submitAnswer(String qid, int optionNo, int optionCount, ListView optionList, PieChart pieChart, ImageView chartToggleButton);
}
