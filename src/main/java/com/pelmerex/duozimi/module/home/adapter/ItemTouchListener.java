/*
 * DragCallback uses this contract to pass drag moves and swipes to an adapter as adapter
 * positions.
 */
package com.pelmerex.duozimi.module.home.adapter;

public interface ItemTouchListener {
    void onItemMove(int fromPosition, int toPosition);

    void onItemSwiped(int position);
}
