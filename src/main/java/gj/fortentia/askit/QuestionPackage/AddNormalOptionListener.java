/*
 * Click handler that adds one text option field on the normal-question screen and hides the add
 * button when six fields exist.
 */
package gj.fortentia.askit.QuestionPackage;

import android.view.View;

class AddNormalOptionListener implements View.OnClickListener {

    final AskNormalQuestion question;

    AddNormalOptionListener(AskNormalQuestion question) {
        super();
        this.question = question;
    }

    @Override
    public void onClick(View view) {
        // The extra field is taken out and added back after the new field, so it ends up below the
        // new one.
        question.optionsContainer.removeView(question.extraField);
        question.addOptionField();
        question.optionsContainer.addView(question.extraField);
        question.optionFieldCount++;

        if(question.optionFieldCount == 6)
            question.addOptionButton.setVisibility(View.INVISIBLE);
    }
}
