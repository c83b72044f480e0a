package gj.fortentia.askit.QuestionPackage;

import android.content.Intent;
import android.view.View;

/**
 * Picks a picture for the option; the option's index is the request code, which
 * AskElectionQuestion.onActivityResult keeps as the selected option before cropping.
 */
class OptionImageClickListener implements View.OnClickListener {
    final AskElectionQuestion question;
    final int position;

    OptionImageClickListener(AskElectionQuestion question, int position) {
        this.question = question;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("image/*");
        question.startActivityForResult(pickIntent, position);
    }
}
