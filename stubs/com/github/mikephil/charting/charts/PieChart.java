// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart): charts.PieChart.
// A plain view that draws the slices, the hole with its centre text, the slice values and the
// legend from the data it is given; it has no animation or touch handling.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Extends View directly and keeps its own settings, whereas MPAndroidChart's PieChart descends
 * from a Chart class built on ViewGroup with a touch listener and an animator.
 */
public class PieChart extends View {
    /** Slices start at the top and run clockwise. */
    private static final float ROTATION_ANGLE = 270f;
    private static final float HOLE_RADIUS_PERCENT = 50f;

    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final DecimalFormat defaultFormat = new DecimalFormat("###,###,##0.0");

    private PieData data;
    private CharSequence centerText = "";
    private float centerTextSizeDp = 12f;
    private Typeface centerTextTypeface = Typeface.DEFAULT;
    private float transparentCircleRadiusPercent = 55f;
    private boolean usePercentValues;
    private String description = "Description";
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text == null ? "" : text;
    }

    /** In dp. */
    public void setCenterTextSize(float size) {
        this.centerTextSizeDp = size;
    }

    public void setCenterTextTypeface(Typeface t) {
        this.centerTextTypeface = t;
    }

    /** In percent of the radius; 0 draws no translucent ring around the hole. */
    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadiusPercent = percent;
    }

    /** Slice values are drawn as percentages of the total. */
    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    /** Drawn at the bottom right; empty draws nothing. */
    public void setDescription(String desc) {
        this.description = desc == null ? "" : desc;
    }

    /** Kept for the caller; this view does not rotate on touch. */
    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    /** Kept for the caller; this view does not highlight slices on tap. */
    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTapEnabled = enabled;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();

        PieDataSet dataSet = data == null ? null : data.getDataSet();
        if (dataSet == null || dataSet.getEntryCount() == 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(sp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(Typeface.DEFAULT);
            canvas.drawText("No chart data available.", (left + right) / 2, (top + bottom) / 2, paint);
            return;
        }

        // The legend takes a row above or below the pie.
        float legendHeight = drawLegend(canvas, dataSet, left, top, right, bottom);
        if (legend.getPosition() == Legend.LegendPosition.ABOVE_CHART_CENTER) {
            top += legendHeight;
        } else {
            bottom -= legendHeight;
        }

        float offset = dp(5);
        float radius = Math.max(0, Math.min(right - left, bottom - top) / 2 - offset);
        float cx = (left + right) / 2;
        float cy = (top + bottom) / 2;
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        List<Entry> entries = dataSet.getYVals();
        float sum = dataSet.getYValueSum();
        float angle = ROTATION_ANGLE;
        paint.setStyle(Paint.Style.FILL);
        if (sum > 0) {
            for (int i = 0; i < entries.size(); i++) {
                float sweep = Math.abs(entries.get(i).getVal()) / sum * 360f;
                paint.setColor(dataSet.getColor(i));
                canvas.drawArc(rect, angle, sweep, true, paint);
                angle += sweep;
            }
        }

        // The translucent ring, then the hole.
        float holeRadius = radius * HOLE_RADIUS_PERCENT / 100f;
        if (transparentCircleRadiusPercent > HOLE_RADIUS_PERCENT) {
            paint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, paint);
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, holeRadius, paint);

        drawValues(canvas, dataSet, sum, cx, cy, holeRadius + (radius - holeRadius) / 2);
        drawCenterText(canvas, cx, cy);

        if (!description.isEmpty()) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(sp(9));
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTypeface(Typeface.DEFAULT);
            canvas.drawText(description, right - dp(10), bottom - dp(10), paint);
        }
    }

    /** Each non-zero slice gets its value (or its share in percent) at the middle of its arc. */
    private void drawValues(Canvas canvas, PieDataSet dataSet, float sum, float cx, float cy, float labelRadius) {
        if (sum <= 0) {
            return;
        }
        ValueFormatter formatter = data.getValueFormatter();
        paint.setColor(data.getValueTextColor());
        paint.setTextSize(sp(data.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;

        List<Entry> entries = dataSet.getYVals();
        float angle = ROTATION_ANGLE;
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            float sweep = Math.abs(entry.getVal()) / sum * 360f;
            if (entry.getVal() != 0) {
                float value = usePercentValues ? Math.abs(entry.getVal()) / sum * 100f : entry.getVal();
                String text = formatter != null ? formatter.getFormattedValue(value, entry, 0) : defaultFormat.format(value);
                double middle = Math.toRadians(angle + sweep / 2);
                float x = cx + (float) (labelRadius * Math.cos(middle));
                float y = cy + (float) (labelRadius * Math.sin(middle));
                canvas.drawText(text, x, y + baselineShift, paint);
            }
            angle += sweep;
        }
    }

    private void drawCenterText(Canvas canvas, float cx, float cy) {
        String[] lines = centerText.toString().split("\n");
        paint.setColor(Color.BLACK);
        paint.setTextSize(dp(centerTextSizeDp));
        paint.setTypeface(centerTextTypeface);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float y = cy - lineHeight * lines.length / 2 - metrics.ascent;
        for (String line : lines) {
            canvas.drawText(line, cx, y, paint);
            y += lineHeight;
        }
    }

    /**
     * One row of colour keys and labels, centred; returns the height it takes. Nothing is drawn
     * when the keys have size 0 and every label is empty.
     */
    private float drawLegend(Canvas canvas, PieDataSet dataSet, float left, float top, float right, float bottom) {
        List<String> labels = data.getXVals();
        float formSize = dp(legend.getFormSize());
        boolean anyLabel = false;
        for (String label : labels) {
            if (label != null && !label.isEmpty()) {
                anyLabel = true;
                break;
            }
        }
        if (formSize <= 0 && !anyLabel) {
            return 0;
        }
        paint.setTextSize(sp(11));
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float rowHeight = Math.max(formSize, textHeight) + dp(10);
        float gap = dp(5);

        int count = Math.min(labels.size(), dataSet.getEntryCount());
        float width = 0;
        for (int i = 0; i < count; i++) {
            String label = labels.get(i) == null ? "" : labels.get(i);
            width += (formSize > 0 ? formSize + gap : 0) + paint.measureText(label) + gap * 2;
        }
        float x = left + Math.max(0, (right - left - width) / 2);
        float rowTop = legend.getPosition() == Legend.LegendPosition.ABOVE_CHART_CENTER ? top : bottom - rowHeight;
        float centerY = rowTop + rowHeight / 2;
        for (int i = 0; i < count; i++) {
            String label = labels.get(i) == null ? "" : labels.get(i);
            if (formSize > 0) {
                paint.setColor(dataSet.getColor(i));
                canvas.drawRect(x, centerY - formSize / 2, x + formSize, centerY + formSize / 2, paint);
                x += formSize + gap;
            }
            paint.setColor(Color.BLACK);
            canvas.drawText(label, x, centerY - (metrics.ascent + metrics.descent) / 2, paint);
            x += paint.measureText(label) + gap * 2;
        }
        return rowHeight;
    }
}
