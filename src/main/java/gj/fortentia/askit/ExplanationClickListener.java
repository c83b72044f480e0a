/*
 * Advances MainScreen's first-run tutorial dialog by one step for each click on its next arrow.
 * The views are the ones MainScreen found in the dialog layout. The step counter lives in
 * MainScreen.tutorialStep, which starts at 1 because step 0's text is already shown when the
 * dialog opens. Each step hides the previous hint and arrow, reveals the next pair and shows the
 * matching explanation; the last step clicks the close icon so DismissDialogListener dismisses the
 * dialog.
 */
package gj.fortentia.askit;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ExplanationClickListener implements View.OnClickListener {
    final MainScreen screen;

    final TextView text1, text2, explanantion, text3;
    final ImageView arrow1, arrow2, arrow3, arrow4;
    final FloatingActionButton fabHint;
    final ImageView overFlowIcon, close;
    /**
     * Cases 1 to 4 read indexes 1 to 4, so the array must hold at least five entries.
     */
    final String[] explanationSteps;

    ExplanationClickListener(MainScreen screen, TextView text1, ImageView arrow1, TextView text2, ImageView arrow2, TextView explanantion, String[] explanationSteps, TextView text3, ImageView arrow3, FloatingActionButton fabHint, ImageView arrow4, ImageView overFlowIcon, ImageView close) {
        this.screen = screen;
        this.text1 = text1;
        this.arrow1 = arrow1;
        this.text2 = text2;
        this.arrow2 = arrow2;
        this.explanantion = explanantion;
        this.explanationSteps = explanationSteps;
        this.text3 = text3;
        this.arrow3 = arrow3;
        this.fabHint = fabHint;
        this.arrow4 = arrow4;
        this.overFlowIcon = overFlowIcon;
        this.close = close;
    }

    @Override
    public void onClick(View v) {
        // Reads the shared counter before the increment below. For example, the first click sees
        // 1, swaps the first hint for the second, shows explanationSteps[1] and then leaves the
        // counter at 2.
        switch (screen.tutorialStep) {
            case 1:
                text1.setVisibility(View.INVISIBLE);
                arrow1.setVisibility(View.INVISIBLE);
                text2.setVisibility(View.VISIBLE);
                arrow2.setVisibility(View.VISIBLE);
                explanantion.setText(explanationSteps[screen.tutorialStep]);
                break;
            case 2:
                text2.setVisibility(View.INVISIBLE);
                arrow2.setVisibility(View.INVISIBLE);
                text3.setVisibility(View.VISIBLE);
                arrow3.setVisibility(View.VISIBLE);
                explanantion.setText(explanationSteps[screen.tutorialStep]);
                break;
            case 3:
                text3.setVisibility(View.INVISIBLE);
                arrow3.setVisibility(View.INVISIBLE);
                fabHint.setVisibility(View.VISIBLE);
                arrow4.setVisibility(View.VISIBLE);
                explanantion.setText(explanationSteps[screen.tutorialStep]);
                break;
            case 4:
                fabHint.setVisibility(View.INVISIBLE);
                arrow4.setVisibility(View.INVISIBLE);
                overFlowIcon.setVisibility(View.VISIBLE);
                explanantion.setText(explanationSteps[screen.tutorialStep]);
                break;
            case 5:
                // Reuses the close icon's own listener, so dismissal happens in one place.
                close.performClick();
                break;
            default:
                break;
        }
        // Runs on every click, including step 5 and beyond, so later clicks land in the default
        // branch and change nothing.
        screen.tutorialStep++;
    }
}
