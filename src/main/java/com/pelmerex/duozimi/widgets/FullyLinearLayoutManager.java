package com.pelmerex.duozimi.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager for lists nested in another scrolling view: with a
 * wrap_content RecyclerView it measures every row, so the list is as tall as its content
 * (RecyclerView's auto-measure does the work).
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
