package gj.fortentia.askit.UserPackage;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import gj.fortentia.askit.session.UserSession;

class FollowUserRequest extends StringRequest {
    final GroupDetailViewHolder holder;
    final String followId;

    FollowUserRequest(GroupDetailViewHolder holder, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.holder = holder;
        this.followId = holder.idView.getText().toString();
    }

    /**
     * FUID is the row's id text when the request was made, so a row recycled before sending
     * still follows the tapped user.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> MyData = new HashMap<>();
        MyData.put("UserID", UserSession.getLoggedUserId(UserListAdapter.activity));
        MyData.put("FUID", followId);
        Log.e("Pram", MyData.toString());
        return MyData;
    }
}
