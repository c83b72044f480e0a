/*
 * Hosts the profile fragment and relays the picture-change flow. A picked image arrives here, is
 * copied into photoFile, and is cropped to a 150 by 150 square; the crop result is then forwarded
 * to the fragment in fragmentInME. onCreate sets photoFile and picks the first fragment from the
 * "type" extra. photoFile is static so ME reads the same file.
 */
package gj.fortentia.askit.UserPackage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import eu.janmuller.android.simplecropimage.CropImage;

import gj.fortentia.askit.GCMPackage.GCMListener;
import gj.fortentia.askit.R;
import gj.fortentia.askit.session.UserSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MeActivity extends AppCompatActivity {

    /**
     * Set in onCreate to DP.png in app storage; ME decodes it after cropping.
     */
    public static File photoFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 is the crop launched below; its result goes to the hosted fragment
        // whatever the result code, and ME checks RESULT_OK itself.
        if (requestCode == 2) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentInME);
            fragment.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == RESULT_OK) {
            // Copies the picked content into photoFile, because the crop activity takes a file
            // path rather than a content URI. Both streams close on every path, and a copy that
            // fails starts no crop.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 FileOutputStream out = new FileOutputStream(photoFile)) {
                byte[] buf = new byte[4096];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // Square aspect and 150 by 150 output match the size toJpegBytes scales to.
            Intent iCrop = new Intent(this, CropImage.class);
            iCrop.putExtra(CropImage.IMAGE_PATH, photoFile.getPath());
            iCrop.putExtra(CropImage.ASPECT_X, 1);
            iCrop.putExtra(CropImage.ASPECT_Y, 1);
            iCrop.putExtra(CropImage.OUTPUT_X, 150);
            iCrop.putExtra(CropImage.OUTPUT_Y, 150);

            // Code 2 routes the crop result back through the first branch above.
            startActivityForResult(iCrop, 2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_me);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        photoFile = new File(getFilesDir(), "DP.png");
        Bundle bundle = getIntent().getExtras();
        // The "id" extra sets both the title and the profile to show.
        String userId = bundle.getString("id");
        getSupportActionBar().setTitle(userId.toUpperCase());

        // If "type" is missing, type.equals throws NullPointerException after the session fetch
        // and count reset have run, and the catch opens the profile, as type "Follow" does.
        try {
            String type = bundle.getString("type");
            UserSession.fetchUserDetails(this);
            GCMListener.notificationCount = 0;
            if (type.equals("Follow")) {
                Boolean redirected = bundle.getBoolean("redirect");
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.fragmentInME, ME.newInstance(redirected, userId, R.id.fragmentInME)).commit();
            } else {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Any other type opens the followers list, passing the id with "::0" appended.
                fragmentManager.beginTransaction().replace(R.id.fragmentInME, FFGFragment.newInstance("Followers", true, userId + "::0", R.id.fragmentInME)).commit();
            }
        } catch (NullPointerException e) {
            Boolean redirected = bundle.getBoolean("redirect");
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.fragmentInME, ME.newInstance(redirected, userId, R.id.fragmentInME)).commit();
        }
    }
}
