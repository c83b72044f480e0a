/*
 * Shows a user's profile as a fragment: the logged-in user's own, or another user's when
 * redirected with an id in the arguments. onCreate picks the id. onCreateView fills the counters
 * from the cached SharedPreferences copy, or, for redirected profiles and an empty cache, from a
 * POST to /me answered by ProfileLoadListener. Click listeners made here receive the fragment and
 * reach its fields, so the views and userId must be set before a tap. A new picture comes back
 * through MeActivity's crop flow into onActivityResult, which shows the bitmap and uploads it as
 * Base64 JPEG.
 */
package gj.fortentia.askit.UserPackage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import eu.janmuller.android.simplecropimage.CropImage;

import gj.fortentia.askit.R;
import gj.fortentia.askit.util.CircleTransform;
import gj.fortentia.askit.util.RequestQueueManager;
import gj.fortentia.askit.session.UserSession;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ME extends Fragment {

    /**
     * Views bound in onCreateView; on the server path the text views are filled by the profile
     * listener, which receives this fragment.
     */
    TextView idText, followersText, followsText, groupText, pointsText, questionText, nameText, descriptionText, lastCellText;
    String userId;
    FragmentManager fragmentManager;
    /**
     * redirected true means another user's profile is shown; it comes from the "Redirected"
     * argument.
     */
    Boolean redirected, isOwnProfile;
    /**
     * Id of the container holding this fragment, kept from the "FragmentID" argument.
     */
    int fragmentId;
    FragmentTransaction fragmentTransaction;
    ImageView lastCellImage;
    private View rootView;
    private ImageView dpImage;
    private SharedPreferences prefs;


    /**
     * Packs the values into arguments so they survive fragment re-creation; onCreate reads them
     * back under the same keys, and the id is used only when redirected is true.
     */
    public static ME newInstance(Boolean redirected, String nextId, int containerId) {
        ME fragment = new ME();
        Bundle args = new Bundle();
        args.putBoolean("Redirected", redirected);
        args.putString("Id", nextId);
        args.putInt("FragmentID", containerId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Posts UserID to /me, plus SenderID (the viewer's own session id) for a redirected profile;
     * filling the views and closing the spinner is left to the two listeners.
     */
    private void loadProfile() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        String url = getString(R.string.url) + "/me";
        Response.Listener<JSONObject> profileLoadListener = new ProfileLoadListener(this, progressDialog);
        Response.ErrorListener profileErrorListener = new ProfileErrorListener(this, progressDialog);
        JSONObject requestBody = null;
        try {
            requestBody = new JSONObject();
            requestBody.put("UserID", userId);
            if (redirected) {
                requestBody.put("SenderID", UserSession.getLoggedUserId(getActivity()));
            }
        } catch (JSONException e) {
            Log.e("ad", e.toString());
            e.printStackTrace();
        }
        // If the JSONObject constructor itself threw, requestBody would still be null here; put
        // failures alone leave it non-null.
        Log.e("parqm", requestBody.toString());
        JsonObjectRequest myProfileRequest = new JsonObjectRequest(Request.Method.POST, url, requestBody, profileLoadListener, profileErrorListener);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The dialog is shown before the request is queued, and both listeners hold it so the
        // response and error paths can close it.
        progressDialog.show();
        RequestQueueManager.getInstance(getActivity()).getRequestQueue().add(myProfileRequest);
    }

    /**
     * Queues a follow POST naming followedUserId to the given url; both listeners receive this
     * fragment.
     */
    final void postRequest(String url, String followedUserId) {
        ProfileFollowRequest followRequest = new ProfileFollowRequest(this, Request.Method.POST, url, new FollowResponseListener(this), new FollowErrorListener(this), followedUserId);
        RequestQueueManager.getInstance(getActivity()).addToRequestQueue(followRequest);
    }

    /**
     * Scales to a fixed 150 by 150 whatever the source aspect, then writes JPEG at quality 100; a
     * 300 by 200 bitmap would be stretched square, though the crop step already yields a 1:1
     * image.
     */
    private static byte[] toJpegBytes(Bitmap bitmap) {
        bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Sends the logged-in user's picture. The user id comes from the session, never from userId,
     * so a redirected profile cannot upload for someone else.
     */
    private void uploadPicture(Bitmap bitmap) {
        uploadPicture(getActivity(), UserSession.getLoggedUserId(getActivity()), bitmap,
                new PictureUploadListener(this), new PictureUploadErrorListener(this));
    }

    /**
     * Sends the user's picture as an encoded JPEG string in the "DPFile" field; uploadSocialDP
     * sends a new social account's picture this way too.
     */
    static void uploadPicture(Context context, String userId, Bitmap bitmap, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        String url = context.getString(R.string.url) + "/me/dpupload";
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("UserID", userId);
            // NO_WRAP keeps the Base64 text on one line, with no newlines inside the JSON string.
            requestBody.put("DPFile", android.util.Base64.encodeToString(toJpegBytes(bitmap), android.util.Base64.NO_WRAP));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest uploadRequest = new JsonObjectRequest(Request.Method.POST, url, requestBody, responseListener, errorListener);
        // A 120 second timeout with one retry and backoff 1.0 gives a large upload time to finish;
        // the default Volley timeout is much shorter. It is set before queuing, so the first
        // attempt has it too.
        uploadRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(120), 1, 1.0f));
        RequestQueueManager.getInstance(context).getRequestQueue().add(uploadRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled crop leaves the current picture.
        if (resultCode == Activity.RESULT_OK) {
            // A result without the crop path extra is ignored.
            if (data.getStringExtra(CropImage.IMAGE_PATH) == null) {
                return;
            }

            // Reads the static photoFile set by MeActivity, the same path handed to the crop
            // screen, rather than a path from the intent.
            Bitmap bitmap = BitmapFactory.decodeFile(MeActivity.photoFile.getPath());
            dpImage.setImageBitmap(bitmap);
            // Stores an empty value under the cached picture key before the upload starts.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(getString(R.string.LoggedUserDP), "");
            editor.apply();
            uploadPicture(bitmap);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Redirected profiles use the passed id; otherwise the session's logged-in id is used and
        // the "Id" argument is ignored.
        if (getArguments() != null) {
            redirected = getArguments().getBoolean("Redirected");
            if (redirected) {
                userId = getArguments().getString("Id");
            } else {
                userId = UserSession.getLoggedUserId(getActivity());
            }
            fragmentId = getArguments().getInt("FragmentID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_me, container, false);
        fragmentManager = getActivity().getSupportFragmentManager();

        idText = (TextView) rootView.findViewById(R.id.MEID);
        nameText = (TextView) rootView.findViewById(R.id.MEName);
        descriptionText = (TextView) rootView.findViewById(R.id.MEDescription);
        followersText = (TextView) rootView.findViewById(R.id.MEFollowers);
        followsText = (TextView) rootView.findViewById(R.id.MEFollows);
        pointsText = (TextView) rootView.findViewById(R.id.MEPoints);
        groupText = (TextView) rootView.findViewById(R.id.MEGroup);
        questionText = (TextView) rootView.findViewById(R.id.MEQuestion);
        dpImage = (ImageView) rootView.findViewById(R.id.MEDP);
        lastCellImage = (ImageView) rootView.findViewById(R.id.MELastCell);
        lastCellText = (TextView) rootView.findViewById(R.id.MELastCellText);
        // This preferences file holds the cached profile fields read below and the picture key
        // written in onActivityResult.
        prefs = getActivity().getSharedPreferences(getString(R.string.userDetailSharedPref), Context.MODE_PRIVATE);
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(userId.toUpperCase());
        } catch (NullPointerException e) {
            // the hosting activity may have no action bar
        }

        // The picture URL is <url>/dp/<userId>.png; the default user drawable shows until it loads
        // or if loading fails.
        Picasso.with(getActivity()).load(getString(R.string.url) + "/dp/" + userId + ".png")
                .placeholder(R.drawable.user).transform(new CircleTransform()).into(dpImage);

        // The cache serves only the viewer's own profile and only once a name is stored; every
        // other case fetches from the server. Counters default to "0" when their key is missing.
        if (redirected || prefs.getString(getString(R.string.LoggedUserName), null) == null) {
            loadProfile();
        } else {
            idText.setText(prefs.getString(getString(R.string.LoggedUserId), null));
            nameText.setText(prefs.getString(getString(R.string.LoggedUserName), null));
            descriptionText.setText(prefs.getString(getString(R.string.LoggedUserDescription), null));
            followersText.setText(prefs.getString(getString(R.string.LoggedUserFollower), "0"));
            followsText.setText(prefs.getString(getString(R.string.LoggedUserFollows), "0"));
            groupText.setText(prefs.getString(getString(R.string.LoggedUserGroup), "0"));
            pointsText.setText(prefs.getString(getString(R.string.LoggedUserPoint), "0"));
            questionText.setText(prefs.getString(getString(R.string.LoggedUserQuestionCount), "0"));
            // On the cached path the last cell becomes an EDIT control; on the fetch path it is
            // not set here.
            lastCellImage.setImageResource(R.drawable.ic_mode_edit_black_24dp);
            lastCellText.setText("EDIT");
        }


        // Listeners are attached on both paths, possibly before the fetch has returned.
        followersText.setOnClickListener(new FollowersClickListener(this));
        followsText.setOnClickListener(new FollowsClickListener(this));
        groupText.setOnClickListener(new GroupClickListener(this));
        questionText.setOnClickListener(new MyQuestionsClickListener(this));
        lastCellImage.setOnClickListener(new FollowButtonClickListener(this));
        dpImage.setOnClickListener(new ImagePickClickListener(this));
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
