package com.pelmerex.duozimi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.pelmerex.duozimi.module.message.activity.MessageDetailActivity;
import com.pelmerex.duozimi.module.message.activity.OpinionMoldActivity;
import com.pelmerex.duozimi.module.message.activity.PublishCommentActivity;
import com.pelmerex.duozimi.module.message.fragment.MessageTabFragment;
import com.pelmerex.duozimi.presenter.ReportPresenter;
import com.pelmerex.duozimi.widgets.springview.SpringView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message tab: its notice and order lists, mark all read, and a notice's detail page. */
public class MessageTest extends AppTest {

    /** A bare page of the app's kind to hold the tab, standing for the main page (slow to open here). */
    public static class Host extends BaseAppActivity {
        @Override
        protected int getLayoutId() {
            return R.layout.activity_message_detail;
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int rows(FragmentActivity host, int recyclerId) {
        RecyclerView list = (RecyclerView) host.findViewById(recyclerId);
        return list.getAdapter().getItemCount();
    }

    /** Pulls the list up past its end, as a load-more gesture does. */
    static void loadMore(FragmentActivity host, int springId) throws Exception {
        Field field = SpringView.class.getDeclaredField("listener");
        field.setAccessible(true);
        ((SpringView.OnRefreshListener) field.get(host.findViewById(springId))).onLoadMore();
    }

    static int firstNoticeColor(FragmentActivity host) {
        RecyclerView list = (RecyclerView) host.findViewById(R.id.message_notification_recyclerview);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.message_notification_item_title)).getCurrentTextColor();
    }

    /** The message tab as the main page shows it, in a bare host. */
    private FragmentActivity messageTab() {
        FragmentActivity host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MessageTabFragment.newInstance()).commitNow();
        idle();
        return host;
    }

    @Test
    public void messageTabPagesNoticesAndMarksTheShownListRead() throws Exception {
        int me = signIn("13900000001").getSex();
        for (int i = 0; i < 12; i++) {
            server.addNotice(me, 1, "notice " + i, "text " + i);
        }
        server.addNotice(me, 3, "label", "order text");
        final FragmentActivity host = messageTab();
        final int unread = host.getResources().getColor(R.color.title_text_color);
        final int read = host.getResources().getColor(R.color.login_third_text_color);
        waitFor(() -> rows(host, R.id.message_notification_recyclerview) == 10 && rows(host, R.id.message_order_recyclerview) == 1);
        loadMore(host, R.id.message_notification_springview);
        waitFor(() -> rows(host, R.id.message_notification_recyclerview) == 12);

        // the chats show first: "mark all read" marks the chats, not the notices
        host.findViewById(R.id.fl_title_right).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(MatchingTest.toast(), unread, firstNoticeColor(host));

                MatchingTest.tap(((CommonTabLayout) host.findViewById(R.id.common_tab)).getTitleView(1));
        host.findViewById(R.id.fl_title_right).performClick();
        waitFor(() -> firstNoticeColor(host) == read);
    }

    @Test
    public void aNoticeShownAndDeletedLeavesTheList() throws Exception {
        int me = signIn("13900000002").getSex();
        int id = server.addNotice(me, 1, "notice", "the notice text");
        final FragmentActivity host = messageTab();
        waitFor(() -> rows(host, R.id.message_notification_recyclerview) == 1);

        MessageDetailActivity.start(host, id, ReportPresenter.TYPE_ONE);
        final MessageDetailActivity detail = start(shadowOf(host).getNextStartedActivity(), MessageDetailActivity.class);
        waitFor(() -> "the notice text".equals(((TextView) detail.findViewById(R.id.message_detail_content)).getText().toString()));
        detail.findViewById(R.id.message_detail_delete).performClick();
        waitFor(() -> detail.isFinishing() && rows(host, R.id.message_notification_recyclerview) == 0);
    }

    @Test
    public void aComplaintWithNoKindChosenIsRefused() throws Exception {
        signIn("13900000003");
        FragmentActivity host = Robolectric.buildActivity(Host.class).setup().get();
        PublishCommentActivity.start(host, "7");
        PublishCommentActivity publish = start(shadowOf(host).getNextStartedActivity(), PublishCommentActivity.class);
        MatchingTest.tap(publish.findViewById(R.id.choose_comment_type_rel));
        Intent toMold = shadowOf(publish).getNextStartedActivity();
        OpinionMoldActivity mold = start(toMold, OpinionMoldActivity.class);
        MatchingTest.tap(mold.findViewById(R.id.tv_sure));
        shadowOf(publish).receiveResult(toMold, Activity.RESULT_OK, shadowOf(mold).getResultIntent());

        ((EditText) publish.findViewById(R.id.content_edit)).setText("late and rude");
        MatchingTest.tap(publish.findViewById(R.id.publish_tv));
        assertEquals("请选择问题类型", MatchingTest.toast());
    }
}
