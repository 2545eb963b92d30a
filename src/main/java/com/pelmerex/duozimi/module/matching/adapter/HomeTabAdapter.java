/*
 * Fills each home tab row from a SingleItem. BaseQuickAdapter inflates item_home_tab_layout for
 * every row and calls convert with that row's holder and item. convert finds the row's views
 * through the holder on each bind and writes the picture, text fields and rating from the item.
 */
package com.pelmerex.duozimi.module.matching.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.menu.SingleItem;

import java.util.ArrayList;
import java.util.List;

/**
 *  主页tab适配器
 */

public class HomeTabAdapter extends BaseQuickAdapter<SingleItem> {

    private Context context;
    private List<SingleItem> homeTabs = new ArrayList<>();

    /**
     * The data list goes to BaseQuickAdapter; the context is kept for the Glide loads in convert.
     */
    public HomeTabAdapter(List<SingleItem> data, Context context) {
        super(R.layout.item_home_tab_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleItem item) {
        ImageView actionIcon = (ImageView) helper.getView(R.id.home_action_pic_iv);
        TextView actionTitle = (TextView) helper.getView(R.id.action_title_tv);
        TextView nickname = (TextView) helper.getView(R.id.action_name_tv);
        TextView age = (TextView) helper.getView(R.id.age_tv);
        TextView distance = (TextView) helper.getView(R.id.distance_km);
        TextView price = (TextView) helper.getView(R.id.price_number_tv);
        XLHRatingBar ratingBar = (XLHRatingBar) helper.getView(R.id.ratingbar_home_service);

        // The title is written only when it has a value; the icon and the other fields are
        // cleared when blank so a reused row does not keep the previous item's data.
        if (item != null) {
            if (!TextUtils.isEmpty(item.getLabelName())) {
                actionTitle.setText(item.getLabelName());
            }
            if (!TextUtils.isEmpty(item.getFileUrl())) {
                Glide.with(context).load(item.getFileUrl()).into(actionIcon);
            } else {
                Glide.with(context).load((String) null).into(actionIcon);
            }
            if (!TextUtils.isEmpty(item.getNickName())) {
                nickname.setText(item.getNickName());
            } else {
                nickname.setText("");
            }
            if (!TextUtils.isEmpty(item.getDistance())) {
                distance.setText(item.getDistance());
            } else {
                distance.setText("");
            }
            // Age is shown with the 后 suffix, so a birth age of "90" becomes "90后".
            if (!TextUtils.isEmpty(item.getBirthAge())) {
                age.setText(item.getBirthAge() + "后");
            } else {
                age.setText("");
            }
            // A price of 0 counts as none and blanks the field; a price of 88 shows as "￥88 起".
            if (item.getPrice() != 0) {
                price.setText("￥" + item.getPrice() + " 起");
            } else {
                price.setText("");
            }
            // The score is applied on every bind and has no blank case.
            ratingBar.setCountSelected(item.getScore());
        }
    }
}
