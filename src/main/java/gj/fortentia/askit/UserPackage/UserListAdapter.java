/*
 * Binds a RecyclerView list of users or groups into GroupDetailViewHolder rows. listType and the
 * JSON fields Admin and FollowBack choose each row's text and action-button state. It also builds
 * the dialogs and fragment switches that row listeners call back into, and sends group actions as
 * JSON POSTs. activity and currentId are static, so each new adapter replaces them for every other
 * adapter and for static users such as sendGroupAction, FollowUserRequest and ToastErrorListener.
 */
package gj.fortentia.askit.UserPackage;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import gj.fortentia.askit.R;
import gj.fortentia.askit.util.RequestQueueManager;
import gj.fortentia.askit.util.CircleTransform;
import gj.fortentia.askit.session.UserSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserListAdapter extends RecyclerView.Adapter {

    /**
     * Static so sendGroupAction and the request and error classes can reach it without an adapter
     * instance.
     */
    static FragmentActivity activity;
    /**
     * Also static; in non-group lists a value containing "::" and ending in '1' marks the viewer
     * as group admin.
     */
    static String currentId;
    /**
     * In "Group" lists, entries are JSON strings parsed per row, and index 0 is a header; other
     * lists hold JSON objects.
     */
    JSONArray items;
    String listType;
    /**
     * For groups, isOwner picks the header text and blocks the group long-press; for Follows it
     * decides whether FollowBack is consulted.
     */
    Boolean isOwner;
    int containerId;

    UserListAdapter(FragmentActivity fragmentActivity, JSONArray items, String listType,
                    Boolean isOwner, int containerId, String currentId) {
        activity = fragmentActivity;
        this.items = items;
        this.listType = listType;
        this.isOwner = isOwner;
        this.containerId = containerId;
        this.currentId = currentId;
    }

    /**
     * The id view's tag holds the Admin value stored in bindItem: 1 offers removing admin rights,
     * and any other value offers making admin.
     */
    void showMemberMenu(TextView idText, final String groupId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(groupId).setMessage("Choose Action");
        builder.setPositiveButton("Remove Member", new RemoveMemberDialogListener(this, idText, groupId));
        int memberStatus = Integer.parseInt(idText.getTag().toString());
        if (memberStatus == 1)
            builder.setNegativeButton("Remove As Admin", new RemoveAdminDialogListener(this, idText, groupId));
        else builder.setNegativeButton("Make Admin", new MakeAdminDialogListener(this, idText, groupId));
        builder.show();
    }

    void showGroupMenu(final String groupId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setPositiveButton("Add Member", new AddMemberDialogListener(this, groupId));
        builder.setNeutralButton("Delete Group", new DeleteGroupDialogListener(this, groupId));
        builder.setNegativeButton("Cancel", null);
        builder.setTitle(groupId);
        builder.show();
    }

    /**
     * Each action code selects one group endpoint; for example, "RM" posts GroupID and UID to
     * <url>/group/removeuser. The response listener receives the same params object.
     */
    public static void sendGroupAction(String action, final String uid, String groupId) {
        String url = "";
        switch (action) {
            case "MA":
                url = activity.getString(R.string.url) + "/group/addadmin";
                break;
            case "AAM":
                url = activity.getString(R.string.url) + "/group/adduser";
                break;
            case "RM":
                url = activity.getString(R.string.url) + "/group/removeuser";
                break;
            case "RA":
                url = activity.getString(R.string.url) + "/group/removeadmin";
                break;
            case "AM":
                url = activity.getString(R.string.url) + "/group/requestadd";
                break;
        }

        JSONObject params = new JSONObject();
        try {
            params.put("GroupID", groupId);
            params.put("UID", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Response.Listener responseListener = new GroupActionResponseListener(params);
        Response.ErrorListener errorListener = new ErrorToastListener();
        JsonObjectRequest groupActionRequest = new JsonObjectRequest(Request.Method.POST, url, params, responseListener, errorListener);
        RequestQueueManager.getInstance(activity).getRequestQueue().add(groupActionRequest);
    }

    /**
     * addToBackStack keeps the current list under "GroupList", so Back returns to it.
     */
    void openFollowers(String userId) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        FFGFragment fragment = FFGFragment.newInstance("Followers", true, userId, containerId);
        fragmentTransaction.replace(containerId, fragment).addToBackStack("GroupList").commit();
    }

    /**
     * Opens another user's profile as a redirected ME in the same container, kept on the back
     * stack.
     */
    void openProfile(String id) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(containerId, ME.newInstance(true, id, containerId)).addToBackStack("OtherUser").commit();
    }

    @Override
    public int getItemCount() {
        return items.length();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((GroupDetailViewHolder) viewHolder, position);
    }

    /**
     * Rows are recycled, so visibility and text are set on every branch that uses them. A
     * JSONException stops binding midway and is only logged.
     */
    public void bindItem(GroupDetailViewHolder holder, final int position) {
        final JSONObject jsonObject;
        try {

            switch (listType) {
                case "Group":
                    // Row 0 of a group list is a header button; it returns before the JSON and
                    // action-button code below.
                    if (position == 0) {
                        if (isOwner)
                            holder.actionButton.setText("Group List");
                        else holder.actionButton.setText("New Group");
                        return;
                    }
                    jsonObject = new JSONObject(items.getString(position));

                    final String id = jsonObject.getString("id");
                    // Group ids contain a ':' and only the part after it is shown, so "a:b" shows
                    // "b"; the full id goes to the click listener and the picture URL.
                    final String[] splitId = id.split(":");
                    holder.idView.setText(splitId[1]);
                    holder.idView.setLongClickable(true);
                    holder.avatarView.setVisibility(View.GONE);
                    final int adminStatus = jsonObject.getInt("Admin");

                    // A long-press on a group opens the group menu only for admin rows when the
                    // viewer is not the owner.
                    if (adminStatus == 1 && !isOwner) {
                        holder.idView.setOnLongClickListener(new GroupLongClickListener(this, splitId));
                    }
                    if (adminStatus == 1) {
                        holder.nameView.setText("Admin");
                    } else if (adminStatus == 2) {
                        holder.nameView.setText("Pending");
                    } else holder.nameView.setText("Member");

                    holder.idView.setOnClickListener(new GroupRowClickListener(this, id, adminStatus));
                    Picasso.with(activity)
                            .load(activity.getString(R.string.url) + "/dp/" + id + ".png")
                            .transform(new CircleTransform()).placeholder(R.drawable.user).into(holder.avatarView);
                    break;
                default:
                    Boolean isGroupAdmin = false;
                    // For example, currentId "g::1" gives isGroupAdmin true, while "g::0" or an id
                    // without "::" gives false.
                    if (currentId != null && currentId.contains("::") && currentId.charAt(currentId
                            .length() - 1) == '1') {
                        isGroupAdmin = true;
                    }
                    jsonObject = items.getJSONObject(position);
                    final String userId = jsonObject.getString("_id");
                    // The action button is hidden on the viewer's own row, comparing ids without
                    // regard to case, and shown again when a recycled row is another user's.
                    if(userId.equalsIgnoreCase(UserSession.getLoggedUserId(activity))){
                        holder.actionButton.setVisibility(View.GONE);
                    }
                    else holder.actionButton.setVisibility(View.VISIBLE);
                    holder.idView.setText(userId);
                    int memberStatus = 0;
                    // The tag is set only when Admin is present; showMemberMenu parses it back.
                    if (jsonObject.has("Admin")) {
                        memberStatus = jsonObject.getInt("Admin");
                        holder.idView.setTag(memberStatus);
                        if (memberStatus == 1) {
                            Drawable adminIcon = activity.getResources().getDrawable(R.drawable.group_admin);
                            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, adminIcon, null);
                        }
                    }

                    holder.idView.setLongClickable(true);
                    if (isGroupAdmin) {
                        holder.idView.setOnLongClickListener(new MemberLongClickListener(this));
                    }

                    // Pending members (Admin 2) show "Pending" in place of their name.
                    if (memberStatus == 2) {
                        holder.nameView.setText("Pending");
                    } else holder.nameView.setText(jsonObject.getString("UserName"));
                    holder.avatarView.setOnClickListener(new UserAvatarClickListener(this, userId));
                    holder.nameView.setOnClickListener(new UserNameClickListener(this, userId));
                    holder.idView.setOnClickListener(new UserIdClickListener(this, userId));
                    Picasso.with(activity)
                            .load(activity.getString(R.string.url) + "/dp/" + userId + ".png")
                            .transform(new CircleTransform()).placeholder(R.drawable.user).into(holder.avatarView);
                    break;
            }

            // Maps listType to a button mode: Followers 1, Group 2, Follows 0; any other type
            // leaves the button text as bound above.
            int controlCode = 0;

            switch (listType) {
                case "Followers":
                    controlCode = 1;
                    break;
                case "Group":
                    controlCode = 2;
                    break;
                case "Follows":
                    controlCode = 0;
                    break;
                default:
                    controlCode = -1;
                    break;
            }
            switch (controlCode) {
                // Follows: when the viewer is not the owner, every row shows Following; the
                // owner's list depends on FollowBack.
                case 0:
                    holder.actionButton.setText("Following");
                    if (!isOwner) {
                        holder.actionButton.setBackgroundResource(R.drawable.following_green);
                        holder.actionButton.setTextColor(Color.WHITE);
                        // The tag mirrors the button text, so the button's state can be read back
                        // from the view.
                        holder.actionButton.setTag("Following");
                        break;
                    }
                    if (jsonObject.getInt("FollowBack") == 1) {
                        holder.actionButton.setText("Following");
                        holder.actionButton.setBackgroundResource(R.drawable.following_green);
                        holder.actionButton.setTextColor(Color.WHITE);
                        holder.actionButton.setTag("Following");
                    } else {
                        holder.actionButton.setText("Follow");
                        holder.actionButton.setBackgroundResource(R.drawable.outline);
                        holder.actionButton.setTextColor(Color.BLACK);
                        holder.actionButton.setTag("Follow");
                    }
                    break;
                case 1:
                    // Followers rows without a FollowBack field get an "Add" button with a
                    // matching tag.
                    if (jsonObject.has("FollowBack")) {
                        if (jsonObject.getInt("FollowBack") == 1) {
                            holder.actionButton.setText("Following");
                            holder.actionButton.setBackgroundResource(R.drawable.following_green);
                            holder.actionButton.setTextColor(Color.WHITE);
                            holder.actionButton.setTag("Following");
                        } else {
                            holder.actionButton.setText("Follow");
                            holder.actionButton.setBackgroundResource(R.drawable.outline);
                            holder.actionButton.setTextColor(Color.BLACK);
                            holder.actionButton.setTag("Follow");
                        }
                    } else {
                        holder.actionButton.setText("Add");
                        holder.actionButton.setTag("Add");
                    }
                    break;
                case 2:
                    // Group rows: FollowBack 0 offers Join, and any other value offers Quit.
                    if (jsonObject.getInt("FollowBack") == 0) {
                        holder.actionButton.setText("Join");
                        holder.actionButton.setTag("Join");
                    } else {
                        holder.actionButton.setText("Quit");
                        holder.actionButton.setTag("Quit");
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("DetailAdapter___ONBIND", e.toString());
        }
    }

    /**
     * Every view type inflates the same row layout.
     */
    public GroupDetailViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_list_lyout, parent, false);
        return new GroupDetailViewHolder(layoutView);
    }
}
