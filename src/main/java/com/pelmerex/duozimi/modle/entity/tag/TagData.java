/*
 * Top of the tag hierarchy: a list of FirstTagBean, each with its SecondTagBean children. data
 * starts empty, so getData is non-null unless setData passes null.
 */
package com.pelmerex.duozimi.modle.entity.tag;

import java.util.ArrayList;
import java.util.List;

// 总的标签bean
public class TagData {

    public List<FirstTagBean> data = new ArrayList<>();

    public List<FirstTagBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "TagData{" +
                "data=" + data +
                '}';
    }

    public void setData(List<FirstTagBean> data) {
        this.data = data;
    }

}
