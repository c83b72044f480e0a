package gj.fortentia.askit.UserPackage;

import android.view.View;
import android.widget.Toast;

/**
 * Only shows a toast; no request is sent from this click.
 */
class ForgotPasswordClickListener implements View.OnClickListener {
    final ForgotPassword activity;

    ForgotPasswordClickListener(ForgotPassword forgotPassword) {
        this.activity = forgotPassword;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity.getApplicationContext(), "You will Receive the Mail Soon", Toast.LENGTH_LONG).show();
    }
}
