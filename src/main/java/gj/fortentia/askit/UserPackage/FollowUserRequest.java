package gj.fortentia.askit.UserPackage;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import gj.fortentia.askit.session.UserSession;

class FollowUserRequest extends StringRequest {
    final GroupDetailViewHolder holder;

    FollowUserRequest(GroupDetailViewHolder holder, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.holder = holder;
    }

    /**
     * FUID is read from the row's id text when the request is built, so a recycled row at send
     * time gives a different user.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> MyData = new HashMap<>();
        MyData.put("UserID", UserSession.getLoggedUserId(UserListAdapter.activity));
        MyData.put("FUID", holder.idView.getText().toString());
        Log.e("Pram", MyData.toString());
        return MyData;
    }
}
