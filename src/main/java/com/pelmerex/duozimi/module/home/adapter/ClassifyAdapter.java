/*
 * Renders Label entries in item_classify_layout rows of a BaseQuickAdapter list and relays drag
 * and swipe gestures. Each row switches between a chosen look and an unchosen look. As an
 * ItemTouchListener, this adapter is handed to a DragCallback. onItemMove and onItemSwiped pass
 * the gesture positions unchanged to the ItemEventListener set with setListener, which owns any
 * change to the list itself.
 */
package com.pelmerex.duozimi.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.menu.Label;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ClassifyAdapter extends BaseQuickAdapter<Label> implements ItemTouchListener {
    private Context context;

    public interface ItemEventListener {
        void onItemRemoved(int position);

        void onItemMoved(int fromPosition, int toPosition);
    }

    private ItemEventListener listener;

    public void reset() {
    }

    public ClassifyAdapter(List<Label> data, Context context) {
        super(R.layout.item_classify_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Label item) {
        CircleImageView classifyImage = helper.getView(R.id.classify_image_tag);
        TextView classifyTab = helper.getView(R.id.classify_tab);
        TextView tabContent = helper.getView(R.id.classify_tab_content);
        TextView classifyTabChoose = helper.getView(R.id.classify_tab_choose);
        ImageView chooseImage = helper.getView(R.id.choose_image_tag);
        // Both the plain title and the chosen title get the label name, so visibility alone
        // decides which one shows.
        classifyTab.setText(item.getLabelName());
        classifyTabChoose.setText(item.getLabelName());
        if (item != null) {
            // A showTag of 1 shows only the chosen title and the check image. Any other value
            // shows the icon, title and description instead. Both branches set all five views, so
            // a recycled row keeps no stale visibility.
            if (item.getShowTag() == 1) {
                classifyTabChoose.setVisibility(View.VISIBLE);
                chooseImage.setVisibility(View.VISIBLE);
                classifyImage.setVisibility(View.GONE);
                classifyTab.setVisibility(View.GONE);
                tabContent.setVisibility(View.GONE);
            } else {
                classifyTabChoose.setVisibility(View.GONE);
                chooseImage.setVisibility(View.GONE);
                classifyImage.setVisibility(View.VISIBLE);
                classifyTab.setVisibility(View.VISIBLE);
                tabContent.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(item.getLabelsDesc())) {
                tabContent.setText(item.getLabelsDesc());
            } else {
                tabContent.setText("");
            }
            // With no URL, no load starts, and the image view keeps whatever picture it already
            // had.
            if (!TextUtils.isEmpty(item.getFileUrl())) {
                Glide.with(context).load(item.getFileUrl()).into(classifyImage);
            }


        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Passes on the adapter positions reported by DragCallback; no data is moved here.
        listener.onItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemSwiped(int position) {
        listener.onItemRemoved(position);
    }

    public void setListener(ItemEventListener listener) {
        this.listener = listener;
    }
}
