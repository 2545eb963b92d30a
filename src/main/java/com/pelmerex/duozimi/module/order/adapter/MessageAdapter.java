/*
 * Binds a list of CloseInfo items to one-line rows that show each title, recycling row views
 * through a holder kept in the view's tag.
 */
package com.pelmerex.duozimi.module.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.order2.CloseInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private Context context;
    private List<CloseInfo> items = new ArrayList<>();

    public MessageAdapter(Context content, List<CloseInfo> closeInfos) {
        this.context = content;
        this.items = closeInfos;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the CloseInfo at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MessageHolder messageHolder;
        // The text view is looked up only when a row is first inflated, and recycled rows reuse
        // it.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_select_close, null);
            messageHolder = new MessageHolder();
            messageHolder.messageText = (TextView) convertView.findViewById(R.id.tv_located);
            convertView.setTag(messageHolder);
        } else {
            messageHolder = (MessageHolder) convertView.getTag();
        }
        messageHolder.messageText.setText(items.get(position).getTitle());

        return convertView;
    }

    class MessageHolder {
        private TextView messageText;
    }
}
