/*
 * Opens the profile screen for one user when a view is tapped. It passes a true "redirect" flag
 * and the user id as intent extras, and starts the screen from the adapter's activity.
 */
package gj.fortentia.askit.FeedsPackage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import gj.fortentia.askit.UserPackage.MeActivity;

class UserProfileClickListener implements View.OnClickListener {
    final String userId;
    final QuestionsAdapter adapter;

    UserProfileClickListener(QuestionsAdapter adapter, String userId) {
        this.adapter = adapter;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        // The adapter's activity is the context here, so the adapter must still hold a live
        // activity when the tap arrives.
        Intent intent = new Intent(adapter.activity, MeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("redirect", true);
        bundle.putString("id", userId);
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}
