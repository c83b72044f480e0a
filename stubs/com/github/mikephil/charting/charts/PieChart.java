// Stand-in for MPAndroidChart's PieChart (v2 API): a view drawing one slice per entry, its sweep in proportion to the value, with its label and the description; not the real library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends View {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    PieData data;
    String description = "";

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    /** Draws the chart again; the stand-in shows it whole at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, unlike MPAndroidChart, which draws its no-data
        // text.
        if (data == null) return;
        PieDataSet set = data.getDataSet();
        int n = set.getYVals().size();
        float total = 0;
        for (int i = 0; i < n; i++) total += set.getYVals().get(i).getVal();
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.9f, angle = 270;
        RectF box = new RectF(cx - r, cy - r, cx + r, cy + r);
        paint.setTextSize(r / 6);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < n; i++) {
            float sweep = 360 * set.getYVals().get(i).getVal() / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(box, angle, sweep, true, paint);
            double mid = Math.toRadians(angle + sweep / 2);
            paint.setColor(Color.WHITE);
            if (sweep > 0) canvas.drawText(data.getXVals().get(i), cx + (float) Math.cos(mid) * r * 0.6f, cy + (float) Math.sin(mid) * r * 0.6f, paint);
            angle += sweep;
        }
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description, getWidth() - 4, getHeight() - 4, paint);
    }
}
