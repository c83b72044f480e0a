/*
 * Starts a feedback email with an ACTION_SENDTO mailto intent that has a fixed recipient and
 * subject, wrapped in a chooser so the user picks the mail app.
 */
package gj.fortentia.askit.SettingPackage;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class FeedbackClickListener implements View.OnClickListener {
    final settingFrag fragment;

    FeedbackClickListener(settingFrag fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        Intent intent=new Intent(Intent.ACTION_SENDTO,Uri.fromParts("mailto","feedback@mail.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
        fragment.startActivity(Intent.createChooser(intent, "Send email..."));
    }
}
