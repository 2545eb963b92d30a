/*
 * Turns ItemTouchHelper gestures on a RecyclerView into ItemTouchListener calls. onMove passes the
 * dragged and target adapter positions, and onSwiped passes the swiped position. Dragging starts
 * on long press, and the movement flags allow vertical drags and give no swipe direction.
 */
package com.pelmerex.duozimi.module.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class DragCallback extends ItemTouchHelper.Callback {


    private ItemTouchListener listener;
    private boolean dragEnabled = false;

    public DragCallback(ItemTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }


    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        // drag up and down only, no swipe directions
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                , 0);
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was accepted, so it keeps tracking the
        // drag from the target's position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemSwiped(viewHolder.getAdapterPosition());
    }


}
