/*
 * ArrayAdapter that renders a list of IconItem entries, each as one icon_list_item row with the
 * item's title in text1 and its drawable in the icon view. Rows are reused when the list passes a
 * convertView and inflated otherwise. IconItem is an immutable holder of a title, an icon and an
 * arbitrary tag that getTag returns to callers.
 */
package com.pelmerex.duozimi.module.im.location.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmerex.duozimi.R;

import java.util.List;

public class IconListAdapter extends ArrayAdapter<IconListAdapter.IconItem> {

    private static final int ITEM_LAYOUT = R.layout.icon_list_item;
    protected LayoutInflater inflater;

    public IconListAdapter(Context context, List<IconItem> list) {
        super(context, ITEM_LAYOUT, list);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the list itself attaches the returned row.
            convertView = inflater.inflate(ITEM_LAYOUT, parent, false);
        }

        TextView txtView = (TextView) convertView.findViewById(R.id.text1);
        txtView.setText(getItem(position).getTitle());

        ImageView imageView = (ImageView) convertView.findViewById(R.id.icon);
        // The drawable is set as the background, so it is stretched to the view's bounds rather
        // than scaled as image content.
        imageView.setBackgroundDrawable(getItem(position).getIcon());

        return convertView;
    }

    public static class IconItem {
        private final Drawable icon;
        private final String title;
        private final Object tag;

        public IconItem(String title, Drawable icon, Object tag) {
            this.icon = icon;
            this.title = title;
            this.tag = tag;
        }

        public String getTitle() {
            return this.title;
        }

        public Drawable getIcon() {
            return this.icon;
        }

        public Object getTag() {
            return this.tag;
        }
    }
}
