/*
 * On a long press of a card, shows a dialog titled with the question text. It offers Report, and
 * also Delete when the owner id matches the logged-in user id, ignoring case. A chosen button
 * hands the question id back to the adapter through ReportClickListener or DeleteClickListener.
 */
package gj.fortentia.askit.FeedsPackage;

import android.view.View;

import gj.fortentia.askit.session.UserSession;

class QuestionLongClickListener implements View.OnLongClickListener {

    final FeedViewHolder viewHolder;
    final String ownerId;
    final QuestionsAdapter adapter;

    QuestionLongClickListener(QuestionsAdapter adapter, FeedViewHolder viewHolder, String ownerId) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.ownerId = ownerId;
    }

    @Override
    public boolean onLongClick(View v) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(adapter.activity);
        builder.setTitle(viewHolder.questionText.getText().toString());
        builder.setMessage("Select Option");
        builder.setPositiveButton("Report Question", new ReportClickListener(this));
        if(ownerId.equalsIgnoreCase(UserSession.getLoggedUserId(adapter.activity))) {
            builder.setNeutralButton("Delete Question", new DeleteClickListener(this));
        }
        // A null listener means Cancel only dismisses the dialog.
        builder.setNegativeButton("Cancel", null);
        builder.show();
        // Returning false reports the long press as not consumed, so the view's other long-press
        // handling can still run.
        return false;
    }
}
