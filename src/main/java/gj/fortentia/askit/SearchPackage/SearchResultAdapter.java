/*
 * Shows search results, users and groups, from a JSONArray and carries the actions their rows
 * trigger. getView builds each row, tags its views with the result's _id and attaches listeners
 * that call back into openProfile, requestFollow and sendGroupRequest; activity is the shared
 * context those listeners use for strings, toasts and fragment changes. Ids containing "grp" are
 * treated as groups.
 */
package gj.fortentia.askit.SearchPackage;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import gj.fortentia.askit.R;
import gj.fortentia.askit.session.UserSession;
import gj.fortentia.askit.util.CircleTransform;
import gj.fortentia.askit.util.RequestQueueManager;
import gj.fortentia.askit.UserPackage.FFGFragment;
import gj.fortentia.askit.UserPackage.ME;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultAdapter extends ArrayAdapter {
    FragmentActivity activity;
    JSONArray results;

    public SearchResultAdapter(FragmentActivity activity, JSONArray results) {
        super(activity, results.length());
        this.activity = activity;
        this.results = results;
    }


    final void openProfile(String UID) {
        // Group ids open the followers view with the id suffixed, so "grp:Chess" becomes
        // "grp:Chess::0"; other ids open the user profile. Both replace the search container and
        // go on the back stack, so Back returns to the results.
        if (UID.contains("grp")) {
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentInSearch, FFGFragment.newInstance("Followers", true, UID + "::0", R.id.fragmentInSearch))
                    .addToBackStack("OtherUser")
                    .commit();
        } else {
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragmentInSearch, ME.newInstance(true, UID, R.id.fragmentInSearch))
                    .addToBackStack("OtherUser")
                    .commit();
        }

    }


    /**
     * targetUrl is url + "/follow" or url + "/unfollow" from FollowButtonListener; userId becomes
     * the FUID form field.
     */
    final void requestFollow(String targetUrl, String userId) {

        FollowStringRequest request = new FollowStringRequest(this, Request.Method.POST, targetUrl, new FollowResponseListener(this), new FollowErrorListener(this), userId);
        RequestQueueManager.getInstance(activity).addToRequestQueue(request);
    }

    public void sendGroupRequest(String RM_AM, String UID, String GroupID) {
        String targetUrl = "";
        // "RM" leaves a group through /group/removeuser and "AM" asks to join through
        // /group/requestadd; the listeners here pass only these two codes.
        switch (RM_AM) {
            case "RM":
                targetUrl = activity.getString(R.string.url) + "/group/removeuser";
                break;
            case "AM":
                targetUrl = activity.getString(R.string.url) + "/group/requestadd";
                break;
        }

        JSONObject object = new JSONObject();
        try {
            object.put("GroupID", GroupID);
            object.put("UID", UID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // UID and GroupID are passed on so that an open-group reply can add the user directly.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, targetUrl,object, new GroupRequestListener(this,UID,GroupID), new GroupRequestErrorListener(this));
        RequestQueueManager.getInstance(activity).getRequestQueue().add(request);
    }

    @Override
    public int getCount() {
        // Counted from results because the superclass item list stays empty.
        return results.length();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = null;
        try {
            LayoutInflater inflater = activity.getLayoutInflater();
            // A new row is inflated on every call; convertView is not reused.
            row = inflater.inflate(R.layout.detail_list_lyout, parent, false);
            TextView detailID = (TextView) row.findViewById(R.id.detailID);
            TextView detailName = (TextView) row.findViewById(R.id.detailName);
            Button detailButton = (Button) row.findViewById(R.id.detailButton);
            ImageView detailDp = (ImageView) row.findViewById(R.id.detailDp);

            JSONObject object = results.getJSONObject(position);
            String UID = object.getString("_id");
            detailID.setTag(UID);
            // Hides the button on the logged-in user's own row; the match ignores case.
            if (UID.equalsIgnoreCase(UserSession.getLoggedUserId(activity)))
                detailButton.setVisibility(View.GONE);
            detailButton.setTag(UID);
            detailDp.setTag(UID);
            // Group avatars are hidden, though the image load below still targets the view.
            if (UID.contains("grp"))
                detailDp.setVisibility(View.GONE);
            // Loads url + "/dp/" + id + ".png", showing the user drawable until it arrives and
            // cropping the image to a circle.
            Picasso.with(activity).load(activity.getString(R.string.url)+"/dp/"+UID+".png").placeholder(R.drawable.user).transform(new CircleTransform()).into(detailDp);
            // For "grp:Chess" the shown id is "Chess"; FollowBack 0 means not a member (Join) and
            // anything else Quit. For users, FollowBack 1 means already followed.
            if (UID.contains("grp:")) {
                detailID.setText(UID.split(":")[1]);
                if (object.getInt("FollowBack") == 0)
                    detailButton.setText("Join");
                else detailButton.setText("Quit");
            } else {
                detailID.setText(UID);
                detailName.setText(object.getString("UserName"));
                if (object.getInt("FollowBack") == 1) {
                    detailButton.setText("Following");
                    detailButton.setBackgroundResource(R.drawable.following_green);
                    detailButton.setTextColor(Color.WHITE);
                } else
                    detailButton.setText("Follow");

            }
            // Each listener reads the id back from the clicked view's tag set above.
            detailID.setOnClickListener(new ProfileClickListener(this));
            detailDp.setOnClickListener(new AvatarClickListener(this));
            detailButton.setOnClickListener(new FollowButtonListener(this));


        } catch (JSONException e) {
            // A missing field leaves the row partly filled, and it is still returned.
            e.printStackTrace();
        }
        return row;
    }
}
