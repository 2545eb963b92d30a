/*
 * Renders SystemMessage rows in one layout that has two sets of views: a plain notice set with
 * title and content, and an invitation set with title, content, price, icon and vip badge. convert
 * picks a set by messageType and colors the text by readFlag. It then loads the circular avatar
 * with Glide and registers the row for child clicks. For any messageType other than 1 or 4, the
 * visibility and texts stay as the recycled row last had them, and only the colors, avatar and
 * click target are updated.
 */
package com.pelmerex.duozimi.module.message.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.order.SystemMessage;
import com.pelmerex.duozimi.utils.CircleBorderTransformation;
import com.pelmerex.duozimi.utils.TimeUtils;

import java.util.List;

public class NotificationAdapter extends BaseQuickAdapter<SystemMessage> {

    public NotificationAdapter(List<SystemMessage> leaders) {
        super(R.layout.fragment_message_notification_item, leaders);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessage notification) {
        Log.i("msgdebug", "-----notification---convert----");
        // The views are fetched once so their visibility and color can be set directly. The row is
        // recycled, so each branch below sets visibility explicitly.
        TextView message_notification_item_title= (TextView) helper.getView(R.id.message_notification_item_title);
        TextView message_notification_item_content= (TextView) helper.getView(R.id.message_notification_item_content);
        TextView message_notification_invit_title= (TextView) helper.getView(R.id.message_notification_invit_title);
        TextView message_notification_invit_content= (TextView) helper.getView(R.id.message_notification_invit_content);
        TextView message_notification_invit_price= (TextView) helper.getView(R.id.message_notification_invit_price);
        ImageView message_notification_invite_icon = (ImageView) helper.getView(R.id.message_notification_invite_icon);
        ImageView message_notification_invit_vip = (ImageView) helper.getView(R.id.message_notification_invit_vip);
        TextView message_notification_item_date = (TextView) helper.getView(R.id.message_notification_item_date);
        // messageType 1 hides all five invitation views and shows the plain title and content.
        if (notification.messageType == 1) {//通知
            message_notification_invit_title.setVisibility(View.GONE);
            message_notification_invit_content.setVisibility(View.GONE);
            message_notification_invit_price.setVisibility(View.GONE);
            message_notification_invite_icon.setVisibility(View.GONE);
            message_notification_invit_vip.setVisibility(View.GONE);
            message_notification_item_content.setVisibility(View.VISIBLE);
            message_notification_item_title.setVisibility(View.VISIBLE);
            helper.setText(R.id.message_notification_item_title, notification.title)
                    .setText(R.id.message_notification_item_content, notification.messageContent)
                    .setText(R.id.message_notification_item_date, TimeUtils.formatDate(notification.createDate));
        } else if (notification.messageType == 4) {//邀请消息
            // messageType 4 shows the invitation views and hides the plain ones. The vip badge is
            // set separately below, based on authStatus.
            message_notification_invit_title.setVisibility(View.VISIBLE);
            message_notification_invit_content.setVisibility(View.VISIBLE);
            message_notification_invit_price.setVisibility(View.VISIBLE);
            message_notification_invite_icon.setVisibility(View.VISIBLE);
            message_notification_item_content.setVisibility(View.GONE);
            message_notification_item_title.setVisibility(View.GONE);
            // Both branches write the shared date view, formatted by TimeUtils.formatDate.
            helper.setText(R.id.message_notification_invit_title, notification.title)
                    .setText(R.id.message_notification_invit_content, notification.messageContent)
                    .setText(R.id.message_notification_item_date, TimeUtils.formatDate(notification.createDate));
            // A non-empty price such as "30" is shown as "￥30". An empty or missing price clears
            // the price view.
            if (notification.price != null && !notification.price.isEmpty()) {
               helper.setText(R.id.message_notification_invit_price, "￥"+notification.price);
            } else {
               helper.setText(R.id.message_notification_invit_price, "");
            }
            // authStatus 1 shows the vip badge and any other value hides it. The badge is set on
            // every bind because a recycled row may still show it.
            if (notification.authStatus == 1) {
                message_notification_invit_vip.setVisibility(View.VISIBLE);
            } else {
                message_notification_invit_vip.setVisibility(View.GONE);
            }
        }

        // readFlag 0 uses title_text_color and any other value uses login_third_text_color. Five
        // text views are colored whatever the type, hidden ones included, but the price view is
        // not.
        if (notification.readFlag==0){
            message_notification_item_title.setTextColor(mContext.getResources().getColor(R.color.title_text_color));
            message_notification_item_content.setTextColor(mContext.getResources().getColor(R.color.title_text_color));
            message_notification_item_date.setTextColor(mContext.getResources().getColor(R.color.title_text_color));
            message_notification_invit_title.setTextColor(mContext.getResources().getColor(R.color.title_text_color));
            message_notification_invit_content.setTextColor(mContext.getResources().getColor(R.color.title_text_color));
        }else {
            message_notification_item_title.setTextColor(mContext.getResources().getColor(R.color.login_third_text_color));
            message_notification_item_content.setTextColor(mContext.getResources().getColor(R.color.login_third_text_color));
            message_notification_item_date.setTextColor(mContext.getResources().getColor(R.color.login_third_text_color));
            message_notification_invit_title.setTextColor(mContext.getResources().getColor(R.color.login_third_text_color));
            message_notification_invit_content.setTextColor(mContext.getResources().getColor(R.color.login_third_text_color));
        }
        ImageView imageView = (ImageView) helper.getView(R.id.message_notification_item_head);
        // On a failed load Glide shows add_avatar. The transformation is given the white border
        // color.
        RequestOptions options = new RequestOptions().error(R.drawable.add_avatar).transform(new CircleBorderTransformation(mContext, 3,mContext.getResources().getColor(R.color.color_white)));
        Glide.with(mContext).load(notification.iconUrl).apply(options).into(imageView);
        // Clicks on the row go to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.message_notification_item);
    }
}
