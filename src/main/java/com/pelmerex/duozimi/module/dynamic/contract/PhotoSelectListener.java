/*
 * Callback contract for reporting a selected count and clearing a selection.
 */
package com.pelmerex.duozimi.module.dynamic.contract;

public interface PhotoSelectListener {

    void onItemSelected(int selectNum);
    void clearSelection();
}
