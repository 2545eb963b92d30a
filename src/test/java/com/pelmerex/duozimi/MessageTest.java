/*
 * Tests the message tab and the pages it leads to: the notice and order lists, their load-more
 * paging, mark-all-read, a notice's detail page with delete, order messages, complaint forms and
 * user and post reports. Each test signs in, seeds the test server through `server` or `call`, and
 * opens a bare `Host` page or a real app page. It starts each activity that a tap queues and
 * waits, through `waitFor` or `idle`, for the main looper's work. Its assertions read the rendered
 * views and what the server last recorded.
 */
package com.pelmerex.duozimi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.pelmerex.duozimi.module.message.activity.MessageDetailActivity;
import com.pelmerex.duozimi.module.message.activity.OpinionMoldActivity;
import com.pelmerex.duozimi.module.message.activity.PublishCommentActivity;
import com.pelmerex.duozimi.module.message.fragment.MessageTabFragment;

import android.text.TextUtils;
import android.widget.PopupWindow;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.module.home.activities.UserHomePageActivity;
import com.pelmerex.duozimi.module.message.activity.ReportActivity;
import com.pelmerex.duozimi.module.order.OrderInformActivity;
import com.pelmerex.duozimi.module.order.adapter.DialogMessage;
import org.robolectric.RuntimeEnvironment;
import java.util.Map;
import android.widget.ListView;
import com.lzy.imagepicker.bean.ImageItem;
import com.pelmerex.duozimi.module.dynamic.SelectPictureDialog;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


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

    /**
     * Runs every task queued on the paused main looper, so that posted UI updates land before the
     * next step reads the views.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the adapter's count, not the laid-out children, so rows scrolled out of view still
     * count.
     */
    static int rows(FragmentActivity host, int recyclerId) {
        RecyclerView list = (RecyclerView) host.findViewById(recyclerId);
        return list.getAdapter().getItemCount();
    }

    /** Pulls the list up past its end, as a load-more gesture does. */
    static void loadMore(FragmentActivity host, int springId) {
        HomeTest.pull(host.findViewById(springId), true);
    }

    /**
     * The title colour tells read from unread: the first test compares it with the two colours it
     * takes from resources.
     */
    static int firstNoticeColor(FragmentActivity host) {
        RecyclerView list = (RecyclerView) host.findViewById(R.id.message_notification_recyclerview);
        return ((TextView) list.getChildAt(0).findViewById(R.id.message_notification_item_title)).getCurrentTextColor(); // the first row shown
    }

    /** The message tab as the main page shows it, in a bare host. */
    private FragmentActivity messageTab() {
        // `setup()` takes the host through create, start and resume, so the fragment below has a
        // live container.
        FragmentActivity host = Robolectric.buildActivity(Host.class).setup().get();
        // `commitNow` attaches the fragment at once, not on a later looper pass, so `idle` right
        // after runs the work that the fragment's start-up posts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MessageTabFragment.newInstance()).commitNow();
        idle();
        return host;
    }

    @Test
    public void messageTabPagesNoticesAndMarksTheShownListRead() throws Exception {
        // The `getSex()` value of the signed-in `UserInfo` is used as the user's id, here and when
        // orders are placed.
        int me = signIn("13900000001").getSex();
        for (int i = 0; i < 12; i++) {
            // Type 1 feeds the notice list and type 3 the order list: 12 of type 1 and 1 of type 3
            // give lists of 10 and 1 below.
            server.addNotice(me, 1, "notice " + i, "text " + i);
        }
        server.addNotice(me, 3, "label", "order text");
        final FragmentActivity host = messageTab();
        final int unread = host.getResources().getColor(R.color.title_text_color);
        final int read = host.getResources().getColor(R.color.login_third_text_color);
        // The first page holds 10 of the 12 notices, and the remaining 2 arrive only on load-more.
        waitFor(() -> rows(host, R.id.message_notification_recyclerview) == 10 && rows(host, R.id.message_order_recyclerview) == 1);

        // the chats show first: "mark all read" marks the chats, not the notices
        click(host.findViewById(R.id.fl_title_right));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast text is the assertion message, so a failure shows what mark-all-read reported.
        assertEquals(MatchingTest.toast(), unread, firstNoticeColor(host));

        // Title view 1 is the notices tab, and title view 2 is the orders tab, as the next test
        // uses it.
        MatchingTest.tap(((CommonTabLayout) host.findViewById(R.id.common_tab)).getTitleView(1));
        loadMore(host, R.id.message_notification_springview);
        // 10 rows plus the 2 from the second page give 12.
        waitFor(() -> rows(host, R.id.message_notification_recyclerview) == 12);
        click(host.findViewById(R.id.fl_title_right));
        // Mark-all-read now acts on the shown notices list, so its first row's title turns to the
        // read colour.
        waitFor(() -> firstNoticeColor(host) == read);
    }

    /** The user loads more notices and orders on the message tab, opens the tab again and loads more there: each list again shows all 12. */
    @Test
    public void aMessageTabOpenedAgainAfterALoadMoreStillPagesOnFromItsFirstPage() throws Exception {
        int me = signIn("13900000004").getSex();
        for (int i = 0; i < 12; i++) {
            server.addNotice(me, 1, "notice " + i, "text " + i);
            server.addNotice(me, 3, "label", "order " + i);
        }
        // The second pass opens a fresh tab and must again see 10 rows, then 12 after one
        // load-more in each list. This holds only if each new tab starts paging from the first
        // page.
        for (int open = 0; open < 2; open++) {
            final FragmentActivity host = messageTab();
            // 12 notices and 12 order messages each fill a first page of 10.
            waitFor(() -> rows(host, R.id.message_notification_recyclerview) == 10 && rows(host, R.id.message_order_recyclerview) == 10);
            MatchingTest.tap(((CommonTabLayout) host.findViewById(R.id.common_tab)).getTitleView(1));
            loadMore(host, R.id.message_notification_springview);
            waitFor(() -> rows(host, R.id.message_notification_recyclerview) == 12);
            MatchingTest.tap(((CommonTabLayout) host.findViewById(R.id.common_tab)).getTitleView(2));
            loadMore(host, R.id.message_order_springview);
            waitFor(() -> rows(host, R.id.message_order_recyclerview) == 12);
        }
    }

    @Test
    public void aNoticeShownAndDeletedLeavesTheList() throws Exception {
        int me = signIn("13900000002").getSex();
        // The returned notice id is unused; only the text is checked below.
        int id = server.addNotice(me, 1, "notice", "the notice text");
        final FragmentActivity host = messageTab();
        waitFor(() -> rows(host, R.id.message_notification_recyclerview) == 1);

        MatchingTest.tap(((CommonTabLayout) host.findViewById(R.id.common_tab)).getTitleView(1));
        HomeTest.tapRow((RecyclerView) host.findViewById(R.id.message_notification_recyclerview), 0);
        // The tap only queues an intent on the host's shadow, and `start` builds the detail page
        // from it.
        final MessageDetailActivity detail = start(shadowOf(host).getNextStartedActivity(), MessageDetailActivity.class);
        // The page loads the notice's text after it opens, so the test waits for that text rather
        // than reading it at once.
        waitFor(() -> "the notice text".equals(((TextView) detail.findViewById(R.id.message_detail_content)).getText().toString()));
        click(detail.findViewById(R.id.message_detail_delete));
        // Deleting must both close the detail page and remove the row from the host's list, which
        // is still open.
        waitFor(() -> detail.isFinishing() && rows(host, R.id.message_notification_recyclerview) == 0);
    }

    @Test
    public void aComplaintWithNoKindChosenIsRefused() throws Exception {
        signIn("13900000003");
        FragmentActivity host = Robolectric.buildActivity(Host.class).setup().get();
        // "7" is passed as the target id, and nothing else in this test refers to it.
        PublishCommentActivity.start(host, "7");
        PublishCommentActivity publish = start(shadowOf(host).getNextStartedActivity(), PublishCommentActivity.class);
        MatchingTest.tap(publish.findViewById(R.id.choose_comment_type_rel));
        Intent toMold = shadowOf(publish).getNextStartedActivity();
        OpinionMoldActivity mold = start(toMold, OpinionMoldActivity.class);
        // Confirms the kind picker with nothing ticked.
        MatchingTest.tap(mold.findViewById(R.id.tv_sure));
        // Robolectric does not pass a result from one built activity to another, so the picker's
        // result intent is handed back to the publish page here.
        shadowOf(publish).receiveResult(toMold, Activity.RESULT_OK, shadowOf(mold).getResultIntent());

        type(publish, R.id.content_edit, "late and rude");
        MatchingTest.tap(publish.findViewById(R.id.publish_tv));
        // Even with text typed, publishing is refused with this toast because no kind came back.
        assertEquals("请选择问题类型", MatchingTest.toast());
    }

    /** Registers another user at the server and returns the id. */
    private int otherUser(String phone) throws Exception {
        call("user/send_code", "phone", phone);
        // The SMS code is read back from the test server, so registration passes without a real
        // phone.
        return call("user/register", "phone", phone, "code", server.lastSmsCode(phone), "password", "secret1", "device", "2").get("id").getAsInt();
    }

    /** The signed-in customer's order that its provider turned down, which leaves an order message; returns its id. */
    private int declinedOrder() throws Exception {
        int provider = otherUser("13900000010");
        // The provider is given auth status 1 before its service is saved.
        server.setAuthStatus(provider, 1);
        call("service/save", "userid", String.valueOf(provider), "serviceid", "-1", "labelid", "201", "price", "40",
                "single_type", "1", "city_name", "北京");
        UserInfo me = signIn("13900000011");
        // `begintime` is in epoch seconds, one hour ahead: a clock at 1,000,000 s gives 1,003,600.
        int order = call("order/add_order", "address", "北京", "begintime", String.valueOf(System.currentTimeMillis() / 1000 + 3600),
                "hoursnum", "1", "message", "", "singleid", "1", "userid", String.valueOf(me.getSex()),
                "latitudes", "39.9", "longitude", "116.4").get("orderid").getAsInt();
        // The provider, not the customer, closes the order, and that leaves the order message for
        // the customer signed in on the line above.
        call("order/edit_orderoperate_close", "orderid", String.valueOf(order), "userid", String.valueOf(provider));
        return order;
    }

    static boolean shown(Activity activity, int textId) {
        // Empty text means the order details have not loaded yet, so callers wait on this.
        return !TextUtils.isEmpty(((TextView) activity.findViewById(textId)).getText());
    }

    @Test
    public void anOrderMessageOpensItsOrder() throws Exception {
        int order = declinedOrder();
        final FragmentActivity host = messageTab();
        waitFor(() -> rows(host, R.id.message_order_recyclerview) == 1);
        HomeTest.tapRow((RecyclerView) host.findViewById(R.id.message_order_recyclerview), 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The row passes the order id as a string extra under "order_id", which is what
        // `OrderInformActivity` is opened with below.
        assertEquals(String.valueOf(order), intent.getStringExtra("order_id"));
        final OrderInformActivity inform = start(intent, OrderInformActivity.class);
        waitFor(() -> shown(inform, R.id.tv_start_time));
    }

    @Test
    public void aComplaintAboutAnOrderIsSentWithTheKindsChosenAndATappedKindTwiceIsUnchosen() throws Exception {
        int order = declinedOrder();
        // The order page is opened directly with the same extra that an order message row sends.
        Intent toOrder = new Intent(RuntimeEnvironment.getApplication(), OrderInformActivity.class).putExtra("order_id", String.valueOf(order));
        final OrderInformActivity inform = start(toOrder, OrderInformActivity.class);
        waitFor(() -> shown(inform, R.id.tv_start_time));
        // The right-hand title button leads to the complaint form for this order.
        MatchingTest.tap(inform.findViewById(R.id.rl_right));
        final PublishCommentActivity publish = start(shadowOf(inform).getNextStartedActivity(), PublishCommentActivity.class);
        MatchingTest.tap(publish.findViewById(R.id.choose_comment_type_rel));
        Intent toMold = shadowOf(publish).getNextStartedActivity();
        OpinionMoldActivity mold = start(toMold, OpinionMoldActivity.class);
        final RecyclerView kinds = mold.findViewById(R.id.choose_opinion_recy);
        // At least three kinds must be loaded before index 2 can be tapped.
        waitFor(() -> kinds.getAdapter().getItemCount() > 2);
        HomeTest.tapRow(kinds, 0);
        HomeTest.tapRow(kinds, 2);
        // Row 0 is tapped a second time, which unchooses it, so only the third kind stays chosen.
        HomeTest.tapRow(kinds, 0);
        // Reads the third row's label after the taps, to compare with what the form shows once the
        // result returns.
        String third = ((TextView) HomeTest.row(kinds, 2).findViewById(R.id.comment_text)).getText().toString();
        MatchingTest.tap(mold.findViewById(R.id.tv_sure));
        shadowOf(publish).receiveResult(toMold, Activity.RESULT_OK, shadowOf(mold).getResultIntent());
        // The form's kind field shows only the third kind's text, which proves the twice-tapped
        // first kind was dropped.
        assertEquals(third, ((TextView) publish.findViewById(R.id.choose_type)).getText().toString());

        type(publish, R.id.content_edit, "never came");
        MatchingTest.tap(publish.findViewById(R.id.publish_tv));
        waitFor(publish::isFinishing);
        // Reads the report as the test server recorded it from the send.
        Map<String, Object> report = server.lastReport();
        assertEquals("3", report.get("rtype"));
        // The order id comes back from the server record as an int, not as a string.
        assertEquals(order, report.get("orderid"));
        assertEquals("never came", report.get("rmessage"));
    }

    @Test
    public void aUserIsReportedFromTheirPageWithAReasonAPictureAndBlacklistedAndThePageSaysSoAndALaterPostReportIsOnItsAuthor() throws Exception {
        int other = otherUser("13900000012");
        server.setAuthStatus(other, 1);
        call("service/save", "userid", String.valueOf(other), "serviceid", "-1", "labelid", "101", "price", "60",
                "single_type", "2", "city_name", "北京");
        signIn("13900000013");
        Intent toPage = new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity.class).putExtra("userid", other);
        final UserHomePageActivity page = start(toPage, UserHomePageActivity.class);
        final RecyclerView services = page.findViewById(R.id.order_list_recy);
        // The services list may have no adapter until the page's data arrives, so the adapter is
        // checked for null first.
        waitFor(() -> services.getAdapter() != null && services.getAdapter().getItemCount() == 1);
        MatchingTest.tap(page.findViewById(R.id.share_iv_alpha));
        // The share icon opens a popup, whose report entry is found by its text.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        MatchingTest.tap(withText(popup.getContentView(), "举报"));
        final ReportActivity report = start(shadowOf(page).getNextStartedActivity(), ReportActivity.class);
        final RecyclerView causes = report.findViewById(R.id.report_cause);
        waitFor(() -> causes.getAdapter().getItemCount() > 2);

        // Sending with no cause chosen is refused with a toast, and the activity stays open.
        MatchingTest.tap(report.findViewById(R.id.report_commit));
        assertEquals("请选择举报类型", MatchingTest.toast());

        // Row 1 is tapped before and after row 0, and the server then records `rtype` "1".
        HomeTest.tapRow(causes, 1);
        HomeTest.tapRow(causes, 0);
        HomeTest.tapRow(causes, 1);
        MatchingTest.tap(report.findViewById(R.id.add_black));
        type(report, R.id.other_cause, "spam");
        // The first cell of the picture grid is the add button, and it opens
        // `SelectPictureDialog`.
        click(HomeTest.row((RecyclerView) report.findViewById(R.id.dynamic_report_pic), 0).findViewById(R.id.add_iv));
        SelectPictureDialog select = start(shadowOf(report).getNextStartedActivity(), SelectPictureDialog.class);
        // Picking list entry 1 makes the dialog start a picker, whose result is faked below.
        tapItem(select.findViewById(R.id.lv_personal_lsit), 1);
        // A real three-byte file stands in for the picked photo, so its path points at a file that
        // exists and is not empty.
        File picture = File.createTempFile("pic", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // Request code 1004 and the "extra_result_items" list are handed to the dialog as its
        // picker's result. The dialog's handling then adds the picture to the report's grid.
        shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivity(), 1004, new Intent().putExtra("extra_result_items", picked));
        // Lets the picture reach the report page before sending.
        idle();
        MatchingTest.tap(report.findViewById(R.id.report_commit));
        waitFor(report::isFinishing);
        Map<String, Object> sent = server.lastReport();
        assertEquals("1", sent.get("rtype"));
        assertEquals(other, sent.get("target"));
        // `add_black` was tapped once, so the report carries `isblack` 1.
        assertEquals(1, sent.get("isblack"));
        // The one picked picture is uploaded as one image.
        assertEquals(1, ((java.util.List<?>) sent.get("images")).size());

        // After sending, the user's page starts `DialogMessage`, and the dialog built from that
        // intent must show the success text.
        Intent told = shadowOf(page).getNextStartedActivity();
        assertEquals(DialogMessage.class.getName(), told.getComponent().getClassName());
        DialogMessage dialog = Robolectric.buildActivity(DialogMessage.class, told).setup().get();
        assertTrue(withText(dialog.getWindow().getDecorView(), "举报成功") != null);

        // then a third user's post, reported with 同时拉黑: the report and the block are on its author
        int third = otherUser("13900000014");
        call("posts/addpostinfo", "userid", "" + third, "uuid", "" + third, "content", "spam", "address", "",
                "latitude", "0", "longitude", "0", "status", "1", "cdate", "0");
        // Before the launcher is built, the preference `setHasLauncher` is set to true.
        AppPreferences.setHasLauncher(true); // the posts tab of the main page, from the app's start
        Activity launcher = Robolectric.buildActivity(com.pelmerex.duozimi.module.start.activity.LauncherActivity.class).setup().get();
        idle();
        // The launcher's next started activity must be the main page, and it is built from that
        // intent.
        Activity posts = start(shadowOf(launcher).getNextStartedActivity(), com.pelmerex.duozimi.module.main.MianHomeActivity.class);
        // Switches the main page to the posts list.
        click(posts.findViewById(R.id.ll_tab_action));
        final RecyclerView list = posts.findViewById(R.id.dynamic_recycler);
        // Only the third user's post exists, so the list settles at one row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        click(HomeTest.row(list, 0).findViewById(R.id.dynamic_item_share));
        // The share popup's `tv_black` entry opens a report for the post.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_black));
        final ReportActivity again = start(shadowOf(posts).getNextStartedActivity(), ReportActivity.class);
        final RecyclerView reasons = again.findViewById(R.id.report_cause);
        waitFor(() -> reasons.getAdapter().getItemCount() > 0);
        HomeTest.tapRow(reasons, 0);
        click(again.findViewById(R.id.add_black));
        click(again.findViewById(R.id.report_commit));
        waitFor(again::isFinishing);
        // The report targets the post's author, not the signed-in user.
        assertEquals(third, server.lastReport().get("target"));
    }
}
