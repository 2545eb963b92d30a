/*
 * The picker keeps an index into labels plus a pixel drag offset. onDraw turns the two into a
 * fractional position, selection - offset / itemHeight, and lays the rows out around it.
 * onTouchEvent only moves the offset while a finger drags; lifting or cancelling turns the offset
 * or the tap point into a target row and hands it to setSelection, which clears the offset and
 * clamps the index. The listener is called through notifySelection, and only while labels is
 * non-empty.
 */
package com.pelmerex.duozimi.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A wheel picker: a vertical column of labels, wheelSize of them visible, the middle one being
 * the selection, between two divider lines. Dragging scrolls the labels and the nearest one
 * snaps into the middle when the finger lifts; tapping a label above or below selects it. The
 * listener hears the current selection as soon as it is set and then every change.
 */
public class CycleWheelView extends View {

    public static class WheelSizeException extends Exception {
        public WheelSizeException(String message) {
            super(message);
        }
    }

    public interface OnWheelItemSelectedListener {
        void onItemSelected(int position, String label);
    }

    private final List<String> labels = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private OnWheelItemSelectedListener listener;
    private int wheelSize = 5;
    private int selection;
    /** How far the labels are dragged, in pixels; positive moves them down. */
    private float offset;
    private float downY;
    private float lastY;
    private boolean moved;
    private int lineColor = Color.LTGRAY;
    private int solidColor = Color.TRANSPARENT;
    private int selectedSolidColor = Color.TRANSPARENT;
    private int labelColor = Color.GRAY;
    private int labelSelectColor = Color.BLACK;
    private float alphaGradual = 0.7f;

    public CycleWheelView(Context context) {
        this(context, null);
    }

    public CycleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
    }

    public void setLabels(List<String> labels) {
        int oldSelection = selection;
        // The old label is read before clearing, so a new list with a different label at the same
        // index still counts as a change.
        String oldLabel = selection < this.labels.size() ? this.labels.get(selection) : null;
        this.labels.clear();
        if (labels != null) {
            this.labels.addAll(labels);
        }
        // An empty list gives min(selection, -1) = -1, which max turns into 0, so selection never
        // goes negative.
        selection = Math.max(0, Math.min(selection, this.labels.size() - 1));
        offset = 0;
        // For example, a shrink from 10 labels to 3 with selection 7 moves the selection to 2 and
        // notifies; the same list again notifies nothing.
        if (!this.labels.isEmpty()
                && (selection != oldSelection || !Objects.equals(oldLabel, this.labels.get(selection)))) {
            notifySelection();
        }
        invalidate();
    }

    /**
     * @param wheelSize how many labels show at once: odd, at least 3 (the default is 5)
     */
    public void setWheelSize(int wheelSize) throws WheelSizeException {
        // An odd count leaves one row exactly in the middle with as many rows above as below.
        if (wheelSize < 3 || wheelSize % 2 == 0) {
            throw new WheelSizeException("Wheel size must be an odd number of at least 3: " + wheelSize);
        }
        this.wheelSize = wheelSize;
        requestLayout();
        invalidate();
    }

    public void setSelection(int position) {
        // Clearing the offset drops any drag in progress, so the new selection is drawn centred.
        offset = 0;
        select(position);
        invalidate();
    }

    public int getSelectedPosition() {
        return selection;
    }

    public void setLineDivider(int color) {
        lineColor = color;
        invalidate();
    }

    /** Background colours of the wheel and of the selected row. */
    public void setSolidColors(int unselectedColor, int selectedColor) {
        solidColor = unselectedColor;
        selectedSolidColor = selectedColor;
        invalidate();
    }

    public void setLabelSelectColor(int color) {
        labelSelectColor = color;
        invalidate();
    }

    /** Each row away from the middle keeps this share of the row before it. */
    public void setAlphaGradual(float alphaGradual) {
        this.alphaGradual = Math.max(0f, Math.min(1f, alphaGradual));
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
        notifySelection();
    }

    private void select(int position) {
        if (labels.isEmpty()) {
            return;
        }
        // Out-of-range positions are clamped. The listener fires only when the index actually
        // changes, so reselecting the current row is silent.
        position = Math.max(0, Math.min(position, labels.size() - 1));
        if (position != selection) {
            selection = position;
            notifySelection();
        }
    }

    private void notifySelection() {
        if (listener != null && !labels.isEmpty()) {
            listener.onItemSelected(selection, labels.get(selection));
        }
    }

    /**
     * Before layout the height is 0, so 40dp is used, the same row height onMeasure asks for by
     * default.
     */
    private float itemHeight() {
        if (getHeight() > 0) {
            return getHeight() / (float) wheelSize;
        }
        return dp(40);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) dp(80), widthMeasureSpec);
        int height = resolveSize((int) dp(40) * wheelSize, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        float itemHeight = itemHeight();
        float centerTop = (getHeight() - itemHeight) / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(solidColor);
        canvas.drawRect(0, 0, width, getHeight(), paint);
        paint.setColor(selectedSolidColor);
        canvas.drawRect(0, centerTop, width, centerTop + itemHeight, paint);
        paint.setColor(lineColor);
        float line = Math.max(1f, dp(0.5f));
        canvas.drawRect(0, centerTop, width, centerTop + line, paint);
        canvas.drawRect(0, centerTop + itemHeight - line, width, centerTop + itemHeight, paint);

        // For example, selection 3, offset 60 and itemHeight 40 give 1.5: the middle falls halfway
        // between labels 1 and 2.
        float position = selection - offset / itemHeight;
        // One row more than the visible half on each side, so a row partly scrolled in at an edge
        // is still drawn; wheelSize 5 gives 3.
        int half = wheelSize / 2 + 1;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = (int) Math.floor(position) - half; i <= (int) Math.ceil(position) + half; i++) {
            if (i < 0 || i >= labels.size()) {
                continue;
            }
            float distance = Math.abs(i - position);
            // Only the label less than half a row from the middle takes the selected colour.
            textPaint.setColor(distance < 0.5f ? labelSelectColor : labelColor);
            // Alpha falls off geometrically: alphaGradual 0.7 at distance 2 gives 255 * 0.49, cast
            // to 124.
            textPaint.setAlpha((int) (255 * Math.pow(alphaGradual, distance)));
            float top = centerTop + (i - position) * itemHeight;
            // Ascent is negative, so this centres the glyphs vertically within the row.
            float baseline = top + itemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(labels.get(i), width / 2f, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing to select, or when disabled, the default handling applies.
        if (!isEnabled() || labels.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                moved = false;
                if (getParent() != null) {
                    // Stops an enclosing scrolling parent from taking the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // moved only records a drag beyond the slop from the down point; the offset
                // follows every movement, even smaller ones.
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Keep the position between the first and the last label.
                offset = Math.max((selection - (labels.size() - 1)) * itemHeight, Math.min(selection * itemHeight, offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target;
                if (moved) {
                    // Snaps to the nearest row: selection 2 with offset -50 and itemHeight 40
                    // gives round(3.25) = 3.
                    target = Math.round(selection - offset / itemHeight);
                } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    target = selection;
                } else {
                    float centerTop = (getHeight() - itemHeight) / 2f;
                    // A tap picks the row under the finger relative to the middle one. With height
                    // 200 and itemHeight 40, centerTop is 80; a tap at y 30 gives floor(-1.25) =
                    // -2, two rows up. A tap inside the middle row gives 0.
                    target = selection + (int) Math.floor((event.getY() - centerTop) / itemHeight);
                }
                // setSelection clamps a tap beyond the first or last label and discards the
                // leftover offset.
                setSelection(target);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
