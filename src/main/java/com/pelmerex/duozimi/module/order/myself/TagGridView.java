/*
 * A GridView that takes its full content height instead of scrolling, and that consumes hover
 * events with ACTION_MOVE.
 */
package com.pelmerex.duozimi.module.order.myself;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class TagGridView extends GridView {

    public TagGridView(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        // Returns true for ACTION_MOVE without dispatching the event; every other action goes
        // through the default handling.
        return event.getAction() == MotionEvent.ACTION_MOVE ? true : super.dispatchHoverEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以最大可用高度测量，使网格完整展开
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
