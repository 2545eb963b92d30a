/*
 * Binds tag labels to grid cells and styles one selected cell with a highlighted background and
 * white text, giving every other cell the default style. selectedPosition is -1 when nothing is
 * selected. setSelectedPosition only stores the value, so the style changes when the grid next
 * redraws.
 */
package com.pelmerex.duozimi.module.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.tag.SecondTagBean;

import java.util.List;

public class TagAdapter extends BaseAdapter {
    private Context context;
    private List<SecondTagBean> items;
    public int selectedPosition = -1;

    public TagAdapter(Context context, List<SecondTagBean> items) {
        this.context = context;
        this.items = items;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are recycled without a holder, so the text view is found again on every bind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.gridview_item, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_gridview);
        textView.setText(items.get(position).getLabelName());
        // Both branches set the background and the text color, since a recycled cell may still
        // carry the other style.
        if (selectedPosition == position) {
            textView.setBackgroundResource(R.drawable.tag_setting_select);
            textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.tag_setting_shap);
            textView.setTextColor(context.getResources().getColor(R.color.title_text_color));
        }
        return convertView;
    }

    public int setSelectedPosition(int position) {
        this.selectedPosition = position;
        return this.selectedPosition;
    }
}
