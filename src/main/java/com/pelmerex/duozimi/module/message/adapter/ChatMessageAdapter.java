/*
 * Fills each fragment_message_chat_item row from a ContactInfo: the nickname, the email in the
 * content slot and the remark in the date slot. It also registers the whole row as a child click
 * target.
 */
package com.pelmerex.duozimi.module.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.order.ContactInfo;

import java.util.List;

public class ChatMessageAdapter extends BaseQuickAdapter<ContactInfo> {

    public ChatMessageAdapter(List<ContactInfo> leaders) {
        super(R.layout.fragment_message_chat_item, leaders);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactInfo contact) {
        helper.setText(R.id.message_chat_item_nickname, contact.getNickname())
                .setText(R.id.message_chat_item_content, contact.getEmail())
                .setText(R.id.message_chat_item_date, contact.getRemark());
        // addOnClickListener sends clicks on this row to the item-child click listener registered
        // on the adapter.
        helper.addOnClickListener(R.id.message_chat_item);
    }
}
