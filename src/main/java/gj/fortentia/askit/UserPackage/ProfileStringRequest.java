/*
 * Volley string request from the profile editor that posts an id and its type as the form fields
 * ID and Type.
 */
package gj.fortentia.askit.UserPackage;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ProfileStringRequest extends StringRequest {
    final EditProfile profile;
    final String userId;
    final String type;

    ProfileStringRequest(EditProfile profile, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String userId, String type) {
        super(method, url, listener, errorListener);
        this.profile = profile;
        this.userId = userId;
        this.type = type;
    }

    /**
     * Same two fields as LoginRequest; only the screen it is tied to differs.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String,String> params = new HashMap<>();
        params.put("ID",userId);
        params.put("Type",type);
        return params;
    }
}
