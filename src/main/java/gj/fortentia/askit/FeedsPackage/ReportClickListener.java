/*
 * Dialog button handler that asks the adapter to send a "Report" action for the question id kept
 * as the tag of the card's userIdText view.
 */
package gj.fortentia.askit.FeedsPackage;

import android.content.DialogInterface;

class ReportClickListener implements DialogInterface.OnClickListener {
    final QuestionLongClickListener parent;

    ReportClickListener(QuestionLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast needs the tag to be a String, or it throws ClassCastException.
        parent.adapter.sendQuestionAction("Report", (String) parent.viewHolder.userIdText.getTag());
    }
}
