/*
 * Turns a list of WindowInfo into rows of personal_window_item, and each row shows the item's
 * content text. An adapter built with type "sex" also shows or hides a gender icon based on that
 * same text. getView reuses recycled rows through a ViewHolder kept in the row's tag. hideIcons
 * turns the icon off for any row bound after the call.
 */
package com.pelmerex.duozimi.module.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.notice.WindowInfo;

import java.util.List;

public class PersonalItemAdapter extends BaseAdapter {
    private List<WindowInfo> items;
    private Context context;

    //区分是不是性别
    private String type ;

    /**
     * Starts true, and hideIcons is the only code that changes it, always to false. Once hidden,
     * the icon stays hidden for the life of this adapter; rows already on screen change only when
     * they are rebound.
     */
    private boolean showIcon =true;

    public PersonalItemAdapter(List<WindowInfo> data, Context context,String type){
        // Keeps the caller's list by reference, so getCount and getView read whatever that list
        // holds at call time.
        this.items = data;
        this.context=context;
        this.type = type;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change whenever the list order changes.
        return position;
    }

    public void hideIcons() {
        showIcon = false;
    }


    /**
     * Holds the looked-up child views so a recycled row skips findViewById.
     */
    public class ViewHolder {
        public TextView content;
        public LinearLayout container;
        public ImageView sexIcon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflating with a null parent means the layout's root layout params are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.personal_window_item, null);
            viewHolder = new ViewHolder();
            viewHolder.content = (TextView) convertView.findViewById(R.id.tv_item_content);
            viewHolder.sexIcon = (ImageView) convertView.findViewById(R.id.iv_item_sex);
            viewHolder.container = (LinearLayout) convertView.findViewById(R.id.ll_item_all);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        WindowInfo info = items.get(position);

        // The type is compared with equals, so it must be non-null. Rows of any other type never
        // touch sexIcon.
        if (type.equals("sex")){
            String sex = info.getContent();
            // The content is matched against three localized strings: secret always hides the
            // icon, and male or female show it only while showIcon is true. Text that matches none
            // of the three leaves the visibility as the recycled row last had it.
            if (sex.equals(context.getResources().getString(R.string.sex_secret))){
                viewHolder.sexIcon.setVisibility(View.GONE);
            }else if (sex.equals(context.getResources().getString(R.string.male))){
                if (showIcon) {
                    viewHolder.sexIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.sexIcon.setVisibility(View.GONE);
                }
            }else if (sex.equals(context.getResources().getString(R.string.female))){
                if (showIcon) {
                    viewHolder.sexIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.sexIcon.setVisibility(View.GONE);
                }
            }
        }


        viewHolder.content.setText(info.getContent());
        return convertView;
    }


    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };
}
