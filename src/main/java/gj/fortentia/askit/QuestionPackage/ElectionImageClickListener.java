/*
 * Opens the option dialog for a tapped election option image; the view's tag must be the option's
 * Integer index, or the cast fails.
 */
package gj.fortentia.askit.QuestionPackage;

import android.view.View;

class ElectionImageClickListener implements View.OnClickListener {

    final AskElectionQuestion question;

    ElectionImageClickListener(AskElectionQuestion question) {
        super();
        this.question = question;
    }

    @Override
    public void onClick(View view) {

        int imageTag = (int)view.getTag();
        question.showOptionDialog(imageTag);
    }
}
