/*
 * Renders ChatMessage items into order rows: labelName as the title, the message content, the
 * nickname and the formatted date. It loads a circular avatar from fileUrl and registers the row
 * for child clicks. The text color of the four text views marks whether the message has been read.
 * All values are rewritten on every bind, so a recycled row never shows an earlier item's data.
 */
package com.pelmerex.duozimi.module.message.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.order.ChatMessage;
import com.pelmerex.duozimi.utils.CircleBorderTransformation;
import com.pelmerex.duozimi.utils.TimeUtils;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<ChatMessage> {

    public OrderAdapter(List<ChatMessage> leaders) {
        super(R.layout.fragment_message_order_item, leaders);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMessage order) {
        TextView order_item_name = (TextView) helper.getView(R.id.message_order_item_name);
        TextView order_item_title = (TextView) helper.getView(R.id.message_order_item_title);
        TextView message_order_item_content = (TextView) helper.getView(R.id.message_order_item_content);
        TextView order_item_date = (TextView) helper.getView(R.id.message_order_item_date);
        // readFlag 0 uses title_text_color and any other value uses login_third_text_color. All
        // four text views are colored on each bind, so a recycled row never keeps the previous
        // item's read state.
        if (order.readFlag==0){
            order_item_name.setTextColor(mContext.getResources().getColor(R.color.title_text_color));
            order_item_title.setTextColor(mContext.getResources().getColor(R.color.title_text_color));
            message_order_item_content.setTextColor(mContext.getResources().getColor(R.color.title_text_color));
            order_item_date.setTextColor(mContext.getResources().getColor(R.color.title_text_color));
        }else {
            order_item_name.setTextColor(mContext.getResources().getColor(R.color.login_third_text_color));
            order_item_title.setTextColor(mContext.getResources().getColor(R.color.login_third_text_color));
            message_order_item_content.setTextColor(mContext.getResources().getColor(R.color.login_third_text_color));
            order_item_date.setTextColor(mContext.getResources().getColor(R.color.login_third_text_color));
        }

        // setText returns the helper, which lets the four texts be chained. The date goes through
        // TimeUtils.formatDate.
        helper.setText(R.id.message_order_item_title, order.labelName)
                .setText(R.id.message_order_item_content, order.messageContent)
                .setText(R.id.message_order_item_name, order.nickName)
                .setText(R.id.message_order_item_date, TimeUtils.formatDate(order.createDate));
        ImageView imageView = (ImageView) helper.getView(R.id.message_order_item_head);
        // On a failed load Glide shows add_avatar. CircleBorderTransformation is given the white
        // border color.
        RequestOptions options = new RequestOptions().error(R.drawable.add_avatar).transform(new CircleBorderTransformation(mContext, 3, mContext.getResources().getColor(R.color.color_white)));
        Glide.with(mContext).load(order.fileUrl).apply(options).into(imageView);
        // Clicks on the row go to the item-child click listener registered on the adapter.
        helper.addOnClickListener(R.id.message_order_item);
    }
}
