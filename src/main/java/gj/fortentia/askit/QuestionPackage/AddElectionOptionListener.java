/*
 * Click handler for the election screen's add button: adds one option image, then hides the button
 * once the option count reads six.
 */
package gj.fortentia.askit.QuestionPackage;

import android.view.View;

class AddElectionOptionListener implements View.OnClickListener {

    final AskElectionQuestion question;

    AddElectionOptionListener(AskElectionQuestion question) {
        super();
        this.question = question;
    }

    @Override
    public void onClick(View view) {
        question.addOptionImage();

        if(question.optionCount == 6)
            question.addOptionButton.setVisibility(View.INVISIBLE);
    }
}
