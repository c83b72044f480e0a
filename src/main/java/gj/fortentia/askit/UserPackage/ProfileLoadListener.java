/*
 * Runs on the profile reply. It first dismisses the spinner, then decides whether this is the
 * viewer's own profile, and sets the ID text before any JSON is read. Because of that order, the
 * ID text is shown even when a later key is missing.
 */
package gj.fortentia.askit.UserPackage;

import android.app.ProgressDialog;

import com.android.volley.Response;

import gj.fortentia.askit.R;
import gj.fortentia.askit.session.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the profile's views from the /me reply, under the keys UserDetailsListener reads, and sets
 * the last cell to EDIT on the own profile or to the viewer's follow state ("FollowBack" 1 means
 * following) on another's.
 */
class ProfileLoadListener implements Response.Listener<JSONObject> {
    final ME fragment;
    final ProgressDialog progressDialog;

    ProfileLoadListener(ME fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(JSONObject response) {
        progressDialog.dismiss();
        // Case is ignored, so a shown ID of "Ann" counts as the own profile for a logged-in "ann".
        // The result is stored on the fragment, where other code on the same fragment can read it.
        fragment.isOwnProfile = fragment.userId.equalsIgnoreCase(UserSession.getLoggedUserId(fragment.getActivity()));
        fragment.idText.setText(fragment.userId);
        // getString throws at the first missing key, so the remaining views keep their layout
        // values and the last cell is left as it was. For example, without "Groups", the question
        // and points texts stay unset. Numeric values come back as text, so Points 12 shows "12".
        try {
            fragment.nameText.setText(response.getString("UserName"));
            fragment.descriptionText.setText(response.getString("Description"));
            fragment.followersText.setText(response.getString("Followers"));
            fragment.followsText.setText(response.getString("Following"));
            fragment.groupText.setText(response.getString("Groups"));
            fragment.questionText.setText(response.getString("Question"));
            fragment.pointsText.setText(response.getString("Points"));
            if (fragment.isOwnProfile) {
                fragment.lastCellImage.setImageResource(R.drawable.ic_mode_edit_black_24dp);
                fragment.lastCellText.setText("EDIT");
            } else if (response.getInt("FollowBack") == 1)
                fragment.lastCellText.setText("FOLLOWING");
            else fragment.lastCellText.setText("FOLLOW");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
