// Stand-in for SuitLines (not served here): only the members this app calls.
// A small line chart: the points fed in are spread evenly across the width, scaled between their
// lowest and highest value, joined by a solid or dashed line (optionally with the area under it
// filled), with each point's label drawn under the x axis.
package tech.linjiang.suitlines;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SuitLines extends View {
    public static final int SOLID = 0;
    public static final int DASHED = 1;

    private final List<Unit> units = new ArrayList<Unit>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean lineForm;
    private int lineType = SOLID;
    private int lineColor = Color.parseColor("#ff4081");

    public SuitLines(Context context) {
        this(context, null);
    }

    public SuitLines(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows the given points, replacing any shown before. */
    public void feedWithAnim(List<Unit> line) {
        units.clear();
        if (line != null) {
            units.addAll(line);
        }
        // This stub swaps in the new points and redraws at once, with no animation, whereas the
        // library's feedWithAnim animates the new line in.
        invalidate();
    }

    /** True fills the area under the line. */
    public void setLineForm(boolean lineForm) {
        this.lineForm = lineForm;
        invalidate();
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
        invalidate();
    }

    public void setDefaultOneLineColor(int... colors) {
        if (colors != null && colors.length > 0) {
            lineColor = colors[0];
            invalidate();
        }
    }

    public void setXyColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (units.isEmpty()) {
            return;
        }
        float textHeight = textPaint.getTextSize() * 1.5f;
        float left = getPaddingLeft() + textHeight;
        float right = getWidth() - getPaddingRight() - textHeight;
        float top = getPaddingTop() + textHeight;
        float bottom = getHeight() - getPaddingBottom() - textHeight;
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (Unit unit : units) {
            min = Math.min(min, unit.getValue());
            max = Math.max(max, unit.getValue());
        }
        float range = max - min == 0 ? 1 : max - min;
        float step = units.size() > 1 ? (right - left) / (units.size() - 1) : 0;
        Path line = new Path();
        for (int i = 0; i < units.size(); i++) {
            float x = units.size() > 1 ? left + i * step : (left + right) / 2;
            float y = bottom - (units.get(i).getValue() - min) / range * (bottom - top);
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
            String label = units.get(i).getXValue();
            if (label != null) {
                canvas.drawText(label, x, getHeight() - getPaddingBottom() - textPaint.descent(), textPaint);
            }
        }
        if (lineForm) {
            Path area = new Path(line);
            area.lineTo(units.size() > 1 ? right : (left + right) / 2, bottom);
            area.lineTo(units.size() > 1 ? left : (left + right) / 2, bottom);
            area.close();
            fillPaint.setColor(lineColor);
            fillPaint.setAlpha(60);
            canvas.drawPath(area, fillPaint);
        }
        linePaint.setColor(lineColor);
        linePaint.setPathEffect(lineType == DASHED ? new DashPathEffect(new float[]{10, 10}, 0) : null);
        canvas.drawPath(line, linePaint);
    }
}
