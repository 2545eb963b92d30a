/*
 * Shows a vertical list of chat contacts built from five in-memory sample entries, and opens a
 * one-to-one chat session when an item's chat row is tapped. onCreateView binds the annotated view
 * fields with ButterKnife, and onDestroyView unbinds them before the base teardown. The initView
 * hook fills chatItems, hands that same list to ChatMessageAdapter and wires the RecyclerView. The
 * click listener then reads the tapped entry's accid from chatItems.
 */
package com.pelmerex.duozimi.module.message.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.netease.nim.uikit.NimUIKit;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.fragment.LoadingFragment;
import com.pelmerex.duozimi.module.message.adapter.ChatMessageAdapter;
import com.pelmerex.duozimi.modle.entity.order.ContactInfo;
import com.pelmerex.duozimi.widgets.springview.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * chatItems is the one list shared by the adapter and the click handler, so adapter positions
 * index straight into it.
 */
public class ChatFragment extends LoadingFragment {
    private static final String TAG = " ChatFragment ";

    @Bind(R.id.message_chat_recyclerview)
    RecyclerView messageChatRecyclerview;
    @Bind(R.id.message_chat_springview)
    SpringView messageChatSpringview;

    private ChatMessageAdapter chatAdapter;
    private List<ContactInfo>  chatItems=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_chat;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("devlog","onCreateView----"+TAG);
        // The @Bind fields are resolved against the view hierarchy returned by the base class's
        // onCreateView.
        ButterKnife.bind(this,super.onCreateView(inflater,container,savedInstanceState));
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        Log.i("devlog","onCreateView----"+TAG);
        // Clears the bound view fields so the fragment holds no references to the destroyed views.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Sample contacts are added to chatItems before the adapter is created around that list.
        fillTestData();
        chatAdapter = new ChatMessageAdapter(chatItems);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageChatRecyclerview.setLayoutManager(linearLayoutManager);
        messageChatRecyclerview.setAdapter(chatAdapter);
        // Only child-view clicks are handled; the plain item-click callback does nothing.
        messageChatRecyclerview.addOnItemTouchListener(new OnItemClickListener(){
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()){
                    // position comes from the adapter built on chatItems, so it is used directly
                    // as an index into that list.
                    case R.id.message_chat_item:
                        Log.i("devlog","dianj");
                        String accid=chatItems.get(position).getAccid();
                        // Starts a peer-to-peer session with the account id stored on the tapped
                        // entry.
                        NimUIKit.startP2PSession(getActivity(),accid);
                        break;
                }
            }
        });
    }

    /**
     * Appends five entries with indexes 0 to 4, each using its index as a suffix on the nickname,
     * last message and accid; entry 2, for example, ends with 2 in all three. Entries are appended
     * without clearing the list first, so each call adds five more.
     */
    public void  fillTestData(){
        for(int i=0;i<5;i++){
            ContactInfo contactInfo=new ContactInfo();
            contactInfo.setNickname("用户昵称"+i);
            contactInfo.setLastMessage("你好，可以和你聊聊天吗？"+i);
            contactInfo.setTime("2017-11-06 13:00");
            contactInfo.setAccid("1820000000"+i);
            chatItems.add(contactInfo);
        }
    }


}
