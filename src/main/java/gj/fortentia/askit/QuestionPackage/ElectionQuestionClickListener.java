/*
 * Opens the election question screen: each click on the bound view starts an AskElectionQuestion
 * activity from the stored QuestionType activity.
 */
package gj.fortentia.askit.QuestionPackage;

import android.content.Intent;
import android.view.View;

class ElectionQuestionClickListener implements View.OnClickListener
{
    final QuestionType activity;
    ElectionQuestionClickListener(QuestionType activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AskElectionQuestion.class);
        activity.startActivity(intent);
    }
}
