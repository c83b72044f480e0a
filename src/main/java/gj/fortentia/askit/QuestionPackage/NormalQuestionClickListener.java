/*
 * Opens the normal question screen: each click on the bound view starts an AskNormalQuestion
 * activity from the stored QuestionType activity.
 */
package gj.fortentia.askit.QuestionPackage;

import android.content.Intent;
import android.view.View;

class NormalQuestionClickListener implements View.OnClickListener
{
    final QuestionType activity;


    NormalQuestionClickListener(QuestionType activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AskNormalQuestion.class);
        activity.startActivity(intent);
    }
}
