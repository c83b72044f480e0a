/*
 * Closes the dialog given at construction when clicked; MainScreen sets it on the tutorial's close
 * icon, which ExplanationClickListener also clicks at its last step.
 */
package gj.fortentia.askit;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final MainScreen screen;
    final Dialog dialog;

    DismissDialogListener(MainScreen screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
