/*
 * Shows each TagEntity's search content, rather than its name, in an item_tag_layout row of a
 * BaseQuickAdapter list.
 */
package com.pelmerex.duozimi.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.TagEntity;

import java.util.List;

public class TagNameAdapter extends BaseQuickAdapter<TagEntity> {
    private Context context;

    public TagNameAdapter(List<TagEntity> list, Context context) {
        super(R.layout.item_tag_layout, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TagEntity item) {

        TextView textView = helper.getView(R.id.tag_text_content);
        if (item != null) {
            // Only non-empty content is written; when there is none, a recycled row keeps its
            // earlier text.
            if (!TextUtils.isEmpty(item.getSearchContent())) {
                textView.setText(item.getSearchContent());
            }
        }
    }
}
