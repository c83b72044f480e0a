/*
 * Validates the new-group form and sends it to the server's /group/create endpoint as a JSON POST.
 * The name must be non-empty and free of colons, and createGroupFragment.selectedMembers must hold
 * at least one id. The body carries the id, the logged-in user as the only admin, the members and
 * a type label. CreateGroupSuccessListener and CreateGroupErrorListener handle the outcome; both
 * are given this listener so they can reach the fragment.
 */
package gj.fortentia.askit.UserPackage;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import gj.fortentia.askit.R;
import gj.fortentia.askit.util.RequestQueueManager;
import gj.fortentia.askit.session.UserSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CreateGroupClickListener implements View.OnClickListener {

    final createGroupFragment fragment;
    final EditText nameInput;
    final RadioGroup typeGroup;

    CreateGroupClickListener(createGroupFragment createGroupFragment, EditText newGroupName, RadioGroup newGroupType) {
        this.fragment = createGroupFragment;
        nameInput = newGroupName;
        typeGroup = newGroupType;
    }

    @Override
    public void onClick(View view) {


        if (nameInput.getText().toString().isEmpty()) {
            Toast.makeText(fragment.getActivity(), "Please Enter Group Name", Toast.LENGTH_LONG).show();
            return;
        } else if (nameInput.getText().toString().contains(":")) {
            Toast.makeText(fragment.getActivity(), "Group Name Cannot contain Colon", Toast.LENGTH_LONG).show();
            return;
        }


        if (fragment.selectedMembers.size() == 0) {
            Toast.makeText(fragment.getActivity(), "Please Enter Atleast One Member", Toast.LENGTH_LONG).show();
            return;
        }

        String url = fragment.getString(R.string.url) + "/group/create";
        JSONObject object = new JSONObject();
        try {
            // For a name of Study, the id becomes grp:Study.
            object.put("_id", "grp:" + nameInput.getText().toString());
            JSONArray adminID = new JSONArray();
            adminID.put(UserSession.getLoggedUserId(fragment.getActivity()));
            object.put("Admin", adminID);

            JSONArray memberID = new JSONArray();
            for (int i = 0; i < fragment.selectedMembers.size(); i++) {
                memberID.put(fragment.selectedMembers.get(i));
            }

            object.put("MemberID", memberID);

            // Radio ids follow the same order as the fragment's descriptions: type 1 is Default,
            // type 2 is Strict and type 3 is Open. With no button checked, no Type key is written.
            switch (typeGroup.getCheckedRadioButtonId()) {
                case R.id.newGroupType1:
                    object.put("Type", "Default");
                    break;
                case R.id.newGroupType2:
                    object.put("Type", "Strict");
                    break;
                case R.id.newGroupType3:
                    object.put("Type", "Open");
                    break;
            }
            Log.e("GRP", object.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest createRequest = new JsonObjectRequest(Request.Method.POST, url, object, new CreateGroupSuccessListener(this), new CreateGroupErrorListener(this));

        RequestQueueManager.getInstance(fragment.getActivity()).getRequestQueue().add(createRequest);


    }
}
