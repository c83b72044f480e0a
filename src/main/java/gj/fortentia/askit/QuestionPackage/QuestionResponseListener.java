/*
 * Success callback of the question upload: returns to MainScreen with a Refresh extra set to true,
 * calls fetchUserDetails and closes the progress dialog.
 */
package gj.fortentia.askit.QuestionPackage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.Response;

import gj.fortentia.askit.MainScreen;
import gj.fortentia.askit.session.UserSession;

import org.json.JSONObject;

class QuestionResponseListener implements Response.Listener<JSONObject> {
    final PostOptionPager pager;
    final ProgressDialog dialog;

    QuestionResponseListener(PostOptionPager pager, ProgressDialog dialog) {
        super();
        this.pager = pager;
        this.dialog = dialog;
    }
    @Override
    public void onResponse(JSONObject response) {
        Log.e("QuestionResponse",response.toString());

        Intent i = new Intent(pager, MainScreen.class);
        // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing MainScreen and hands
        // this intent to that instance instead of creating a new one.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        Bundle bundle = new Bundle();
        bundle.putBoolean("Refresh",true);

        i.putExtras(bundle);
        pager.startActivity(i);

        UserSession.fetchUserDetails(pager);

        dialog.cancel();
    }
}
