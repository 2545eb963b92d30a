/*
 * Shows each CategoryEntity as a row with its name and a selection icon. Type 0 gives
 * ic_unselected and any other type gives ic_selected. OpinionMoldActivity flips the type on tap
 * and calls notifyDataSetChanged, so this adapter only mirrors the list's state and keeps none of
 * its own.
 */
package com.pelmerex.duozimi.module.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.notice.CategoryEntity;

import java.util.List;

public class OpinionAdapter extends BaseQuickAdapter<CategoryEntity> {

    /**
     * The Context passed in, used to resolve the two icon drawables.
     */
    private Context context;

    public OpinionAdapter(Context context, List<CategoryEntity> leaders) {
        super(R.layout.opinion_item_layout, leaders);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity s) {
        Log.i("msgdebug", "-----s---"+s.getType());
        TextView comment_text = (TextView) helper.getView(R.id.comment_text);
        // A null or empty name clears comment_text.
        if (!TextUtils.isEmpty(s.getName()))
            comment_text.setText(s.getName());
        else
            comment_text.setText("");
        ImageView select = (ImageView) helper.getView(R.id.select);
        // The icon is set on every bind because rows are recycled and the type may have changed
        // since the last draw.
        if (s.getType() == 0){
            select.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unselected));
        }else {
            select.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_selected));
        }


    }
}
