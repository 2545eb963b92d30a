/*
 * Shows the name of each TagEntity in an item_tag_layout row of a BaseQuickAdapter list.
 */
package com.pelmerex.duozimi.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.TagEntity;

import java.util.List;

public class TagAdapter extends BaseQuickAdapter<TagEntity> {

    private Context context;

    public TagAdapter(List<TagEntity> list, Context context) {
        super(R.layout.item_tag_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagEntity item) {
        TextView textView = helper.getView(R.id.tag_text_content);
        if (item != null) {
            Log.d("gbl", "tagBean.getName() = = =" + item.getName());
            // An empty name leaves the text unchanged, so a recycled row can keep an earlier tag's
            // name.
            if (!TextUtils.isEmpty(item.getName())) {
                textView.setText(item.getName());
            }
        }
    }
}
