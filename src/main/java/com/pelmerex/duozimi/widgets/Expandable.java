package com.pelmerex.duozimi.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that is as tall as all its rows, so it can sit inside a ScrollView
 * (the tag screens scroll the whole page, not the list).
 */
public class Expandable extends ExpandableListView {

    public Expandable(Context context) {
        super(context);
    }

    public Expandable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Expandable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fullHeight = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, fullHeight);
    }
}
