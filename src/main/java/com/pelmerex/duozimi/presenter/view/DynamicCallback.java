/*
 * Lets a presenter hand its view a loaded list of DynamicPost items and then report changes by
 * list position, such as counters, content and clicks with the clicked View. It also carries
 * tagged messages, counts, and state signals around loading and reset.
 */
package com.pelmerex.duozimi.presenter.view;

import android.view.View;

import com.pelmerex.duozimi.modle.entity.dynamic.DynamicPost;

import java.util.ArrayList;

public interface DynamicCallback {

    void onLoaded(ArrayList<DynamicPost> list);

    void onMessage(String tag, String message);

    void onItemUpdate(int position, String tag, int counter);

    void onItemChange(int position, String tag, int counter, String content, int flag, int subIndex,
                      String content2, int active);

    void onItemClick(int position, View target, String tag, int id, int bundle, String area);

    void onCount(int type, int count);

    void onDelta(int position, int updateNumber);

    void onState(int state);

    void onPrepare();

    void onComplete();

    void onReset();
}
