/*
 * Binds SingleItem entries into item_home_tab_layout rows of a BaseQuickAdapter list: picture,
 * label, nickname, age group, sex icon, distance, price and rating. convert runs once per bound
 * row. Most fields are either given a value or cleared, so a recycled row does not show an earlier
 * entry's data. The exceptions are the label and the sex icon, which are written only when the
 * entry has a matching value.
 */
package com.pelmerex.duozimi.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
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

public class HomeTabAdapter extends BaseQuickAdapter<SingleItem> {
    private List<SingleItem> items = new ArrayList<>();
    private Context context;

    public HomeTabAdapter(List<SingleItem> list, Context context) {
        super(R.layout.item_home_tab_layout, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleItem item) {
        ImageView pic_iv = helper.getView(R.id.home_action_pic_iv);
        TextView tag = helper.getView(R.id.action_title_tv);
        TextView nickname = helper.getView(R.id.action_name_tv);
        TextView age_tv = helper.getView(R.id.age_tv);
        ImageView sex_iv = helper.getView(R.id.sex_iv);
        TextView distance_tv = helper.getView(R.id.distance_km);
        TextView price_tv = helper.getView(R.id.price_number_tv);
        XLHRatingBar ratingBar = helper.getView(R.id.ratingbar_home_service);
        if (item != null) {
            if (!TextUtils.isEmpty(item.getNickName())) {
                Log.d("gbl", "getNick_name = = = = " + item.getNickName());
                nickname.setText(item.getNickName());
            } else {
                nickname.setText("");
            }
            if (!TextUtils.isEmpty(item.getLabelName())) {
                tag.setText(item.getLabelName());
            }
            ratingBar.setCountSelected(item.getScore());
            // The age value is followed by 后, so a birthAge of 90 shows as 90后.
            age_tv.setText(item.getBirthAge() + "后");
            // Sex 1 picks ic_man and sex 2 picks ic_women. Any other value leaves the icon as it
            // was.
            if (item.getSex() == 1) {
                sex_iv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_man));
            } else if (item.getSex() == 2) {
                sex_iv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_women));
            }
            if (!TextUtils.isEmpty(item.getDistance())) {
                distance_tv.setText(item.getDistance());
            } else {
                distance_tv.setText("");
            }
            // The price is shown after ￥ whatever its value, so 50 becomes ￥50 and 0 becomes ￥0.
            price_tv.setText("￥" + item.getPrice());
            Log.d("gbl", "file-url = = = =" + item.getFileUrl());
            if (!TextUtils.isEmpty(item.getFileUrl())) {
                Glide.with(context).load(item.getFileUrl()).into(pic_iv);
            } else {
                // Loading a null model through Glide replaces any picture left over from an
                // earlier row.
                Glide.with(context).load((String) null).into(pic_iv);
            }
        }
    }
}
