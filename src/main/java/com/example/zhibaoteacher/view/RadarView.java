/*
 * Draws a five-axis radar chart. onDraw lays down five concentric pentagon rings, then the axis
 * lines and labels, then one filled polygon for the scores in data. The setters swap state and
 * call invalidate to redraw. polygon, x and y share one angle rule, so rings, axes and scores line
 * up.
 */
package com.example.zhibaoteacher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 五大领域雷达图：五层网格、轴线、领域名和得分区域（每项 0–100）
 */
public class RadarView extends View {

    private static final String[] TITLES = {"健康", "语言", "社会", "科学", "艺术"};
    private static final int LAYERS = 5;

    private final Paint mainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts with five zeros, so an empty chart can draw before setData. The list must keep at
     * least five entries, or drawing fails.
     */
    private List<Double> data = new ArrayList<>();

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainPaint.setColor(Color.GRAY);
        mainPaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < TITLES.length; i++) {
            data.add(0d);
        }
    }

    public void setValuePaint(Paint valuePaint) {
        this.valuePaint = valuePaint;
        invalidate();
    }

    public void setTextPaint(Paint textPaint) {
        this.textPaint = textPaint;
        invalidate();
    }

    public void setData(List<Double> data) {
        // Stores the caller's list itself, so later changes to it show at the next redraw.
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is 70% of half the smaller side, which leaves room for labels placed at 1.2 ×
        // radius; for a 400 × 300 view the radius is 105.
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.7f;
        for (int layer = 1; layer <= LAYERS; layer++) {
            // Rings sit at 1/5 to 5/5 of the radius: 21, 42, 63, 84 and 105 in the example above.
            canvas.drawPath(polygon(cx, cy, radius * layer / LAYERS, null), mainPaint);
        }
        for (int i = 0; i < TITLES.length; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, i), y(cy, radius, i), mainPaint);
            String title = TITLES[i];
            // Centres the label horizontally on its point and drops the baseline by half the text
            // size so it sits roughly centred vertically.
            float tx = x(cx, radius * 1.2f, i) - textPaint.measureText(title) / 2;
            float ty = y(cy, radius * 1.2f, i) + textPaint.getTextSize() / 2;
            canvas.drawText(title, tx, ty, textPaint);
        }
        // These settings are written onto whatever Paint was passed to setValuePaint, so the
        // caller's object changes too.
        valuePaint.setAlpha(160);
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        valuePaint.setStrokeWidth(4);
        canvas.drawPath(polygon(cx, cy, radius, data), valuePaint);
    }

    /**
     * 以中心为原点的五边形，values 为空时是满格，否则每个顶点按 value/100 缩放
     */
    private Path polygon(float cx, float cy, float radius, List<Double> values) {
        Path path = new Path();
        for (int i = 0; i < TITLES.length; i++) {
            // Scores are clamped to 0–100, so 150 draws on the outer ring and a negative score at
            // the centre; a score of 50 with radius 105 puts the vertex at 52.5.
            float r = values == null ? radius : (float) (radius * Math.min(100, Math.max(0, values.get(i))) / 100);
            if (i == 0) {
                path.moveTo(x(cx, r, i), y(cy, r, i));
            } else {
                path.lineTo(x(cx, r, i), y(cy, r, i));
            }
        }
        path.close();
        return path;
    }

    private float x(float cx, float r, int i) {
        // The angle is 2πi/5 measured clockwise from straight up: i = 0 is at the top and i = 1 is
        // at 72°.
        return (float) (cx + r * Math.sin(2 * Math.PI * i / TITLES.length));
    }

    private float y(float cy, float r, int i) {
        // Minus cos because screen y grows downward, so i = 0 lands above the centre.
        return (float) (cy - r * Math.cos(2 * Math.PI * i / TITLES.length));
    }
}
