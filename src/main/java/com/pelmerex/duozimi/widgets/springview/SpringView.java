/*
 * A container that turns vertical drags on its first child into scrolling of the whole view, so a
 * header laid out above its top edge or a footer below its bottom edge slides into sight. Touch
 * handling decides when a drag starts, dragTo moves the scroll offset, and release either pins the
 * indicator open and calls the listener or springs back. The state field blocks new drags until
 * finishRefreshAndLoad returns the view to idle, and animator is shared by every spring so that a
 * new one cancels the old.
 */
package com.pelmerex.duozimi.widgets.springview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A pull-to-refresh and load-more container around one content view (its first child in the
 * layout, e.g. a list). Pulling down while the content is at its top shows the header; letting
 * go once the whole header shows calls onRefresh. Pulling up at the bottom does the same with
 * the footer and onLoadMore. The header or footer stays shown until finishRefreshAndLoad.
 * Without a header (or footer) that direction does nothing.
 */
public class SpringView extends ViewGroup {

    /** How the header moves: FOLLOW moves it together with the content. */
    public enum SpringType {
        FOLLOW
    }

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Half of the finger's movement becomes scroll: a 100 px drag moves the content 50 px.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Any state but idle refuses new drags in startDragIfNeeded, until finishRefreshAndLoad sets
     * it back.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final int touchSlop;
    private View content;
    private SpringHeader header;
    private SpringHeader footer;
    private OnRefreshListener listener;
    private SpringType type = SpringType.FOLLOW;
    private int state = STATE_IDLE;
    private boolean dragging;
    private boolean draggingDown;
    private float downY;
    private float lastY;
    private ValueAnimator animator;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // After inflation, before any setHeader call, child 0 is the content declared in the
        // layout.
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    public void setType(SpringType type) {
        this.type = type;
    }

    public void setListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * The old header is removed first; passing null leaves no header, so downward pulls are
     * refused.
     */
    public void setHeader(SpringHeader header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        addIndicator(header);
    }

    public void setFooter(SpringHeader footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        addIndicator(footer);
    }

    /**
     * Ends a running refresh or load: the header or footer slides away and a new pull can start.
     */
    public void finishRefreshAndLoad() {
        // Both indicators are reset, whichever one was running, and the view springs back to
        // offset 0.
        state = STATE_IDLE;
        if (header != null) {
            header.onReset();
        }
        if (footer != null) {
            footer.onReset();
        }
        animateTo(0);
    }

    private void addIndicator(SpringHeader indicator) {
        if (indicator != null) {
            addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * For a view built in code, the content is taken lazily from child 0, but never when child 0
     * is an indicator added by setHeader or setFooter before the content.
     */
    private View content() {
        if (content == null && getChildCount() > 0 && getChildAt(0) != header && getChildAt(0) != footer) {
            content = getChildAt(0);
        }
        return content;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = content();
        int width = 0;
        int height = 0;
        if (child != null) {
            // The content is first measured against the parent's specs to size this view from it
            // plus padding, then re-measured below as exactly the inner area.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (child != null) {
            child.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        // Indicators get the full width and unbounded height, so each takes its natural height.
        int indicatorWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int indicatorHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (header != null) {
            header.measure(indicatorWidth, indicatorHeight);
        }
        if (footer != null) {
            footer.measure(indicatorWidth, indicatorHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View child = content();
        if (child != null) {
            child.layout(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
        }
        if (header != null) {
            // The header sits just above the top edge and the footer just below the bottom, both
            // off screen; a negative scrollY reveals the header and a positive one the footer.
            header.layout(0, -header.getMeasuredHeight(), width, 0);
        }
        if (footer != null) {
            footer.layout(0, height, width, height + footer.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts from its own down point; dragging is cleared so a stale drag
                // cannot carry over.
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Returning true once a drag begins steals the rest of the gesture from the content, so
        // the following moves arrive in onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                // Claiming the down keeps the move and up events coming here when no child
                // consumed the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev.getY());
                if (dragging) {
                    dragTo(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startDragIfNeeded(float y) {
        // A drag never starts during a running refresh or load.
        if (dragging || state != STATE_IDLE) {
            return;
        }
        float dy = y - downY;
        if (Math.abs(dy) <= touchSlop) {
            return;
        }
        boolean down = dy > 0;
        View child = content();
        // Pulling down needs a header and content that can no longer scroll up, i.e. it is at its
        // top; pulling up mirrors this with the footer at the bottom.
        boolean canDrag = down
                ? header != null && (child == null || !canScroll(child, -1))
                : footer != null && (child == null || !canScroll(child, 1));
        if (canDrag) {
            // A running spring is stopped so it cannot fight the finger.
            if (animator != null) {
                animator.cancel();
            }
            dragging = true;
            draggingDown = down;
            // Starting from the current point keeps the touch-slop distance out of the scroll.
            lastY = y;
            // Stops enclosing scroll containers from taking the gesture back mid-drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void dragTo(float y) {
        // Example: scrollY 0, finger from 300 to 400 gives 0 - 100 * 0.5 = -50.
        int target = (int) (getScrollY() - (y - lastY) * DRAG_RATE);
        lastY = y;
        // Travel is capped at half the view's height, at least 1 px, so a zero-height view still
        // clamps.
        int limit = Math.max(getHeight() / 2, 1);
        if (draggingDown) {
            // With a 60 px header, the release hint shows once target reaches -60, i.e. after 120
            // px of finger travel.
            target = Math.max(-limit, Math.min(0, target));
            header.onDrag(-target >= header.getHeight());
        } else {
            target = Math.min(limit, Math.max(0, target));
            footer.onDrag(target >= footer.getHeight());
        }
        scrollTo(0, target);
    }

    private void release() {
        // Refresh needs the whole header in view and a measured height above zero; a header of
        // height 0 would otherwise fire on any tiny pull.
        if (draggingDown && header != null && -getScrollY() >= header.getHeight() && header.getHeight() > 0) {
            state = STATE_REFRESHING;
            header.onStart();
            // The view stays scrolled to exactly the header's height while refreshing, until
            // finishRefreshAndLoad.
            animateTo(-header.getHeight());
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (!draggingDown && footer != null && getScrollY() >= footer.getHeight() && footer.getHeight() > 0) {
            state = STATE_LOADING;
            footer.onStart();
            animateTo(footer.getHeight());
            if (listener != null) {
                listener.onLoadMore();
            }
        } else {
            animateTo(0);
        }
    }

    /**
     * Animates scrollY from its current value to y over 250 ms, scrolling on each frame; no
     * animator is made when it is already at y.
     */
    private void animateTo(int y) {
        if (animator != null) {
            animator.cancel();
        }
        if (getScrollY() == y) {
            return;
        }
        animator = ValueAnimator.ofInt(getScrollY(), y);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /** Whether the view, or a view inside it, can still scroll in that direction (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a running spring so it does not keep scrolling a detached view.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
