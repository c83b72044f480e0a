/*
 * Picasso transformation that paints an image inside a circle on a square bitmap whose side is the
 * source width. With a 200-pixel width, the circle has radius 100 and is centred at (100, 100).
 */
package gj.fortentia.askit.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = source.getWidth();
        Bitmap output = Bitmap.createBitmap(size, size, source.getConfig());

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        // Picasso requires a transformation that returns a new bitmap to recycle its input.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // Picasso includes this key in its cache keys.
        return "circle";
    }
}
