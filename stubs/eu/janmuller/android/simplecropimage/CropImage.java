// Stand-in for simplecropimage's CropImage: crops the picture at IMAGE_PATH centred to the asked aspect, scales it to the output size, writes it back as JPEG and returns it; not the real library.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropImage extends Activity {
    public static final String IMAGE_PATH = "image-path";
    public static final String ASPECT_X = "aspectX";
    public static final String ASPECT_Y = "aspectY";
    public static final String OUTPUT_X = "outputX";
    public static final String OUTPUT_Y = "outputY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String path = in.getStringExtra(IMAGE_PATH);
        Bitmap src = BitmapFactory.decodeFile(path);
        int ax = in.getIntExtra(ASPECT_X, 1), ay = in.getIntExtra(ASPECT_Y, 1);
        // The largest centred part of the picture with the asked aspect.
        int w = Math.min(src.getWidth(), src.getHeight() * ax / ay), h = w * ay / ax;
        Bitmap crop = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
        Bitmap out = Bitmap.createScaledBitmap(crop, in.getIntExtra(OUTPUT_X, w), in.getIntExtra(OUTPUT_Y, h), true);
        try (FileOutputStream stream = new FileOutputStream(path)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(IMAGE_PATH, path));
        finish();
    }
}
