/*
 * Covers the main page and its home tab under Robolectric: tab switching and dots, the update
 * offer, location, the guide overlay, services per city and category with paging and sorting, user
 * pages and search. Tests seed the test server through inherited helpers, reach the main page
 * through the launcher, and poll asynchronous results with waitFor. The static helpers here are
 * shared with HomePlacesTest. click taps a view and drains the main looper, row lays a
 * RecyclerView out at a fixed size so its view holders exist, tapRow sends a finger's down and up
 * to a row, tab finds a home tab fragment, and pull swipes a pull-to-refresh container.
 */
package com.pelmerex.duozimi;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelmerex.duozimi.config.AppConfig;
import com.pelmerex.duozimi.module.home.activities.OrderDetailsActivity;
import com.pelmerex.duozimi.module.home.activities.SearchTagActivity;
import com.pelmerex.duozimi.module.home.activities.UserHomePageActivity;
import com.pelmerex.duozimi.module.order.PlaceOrderActivty;
import com.pelmerex.duozimi.module.home.adapter.ServiceAdapter;
import com.pelmerex.duozimi.module.home.fragments.TabFragment;
import com.pelmerex.duozimi.module.main.BaseWebViewActivity;
import com.pelmerex.duozimi.module.main.MianHomeActivity;
import com.pelmerex.duozimi.module.message.fragment.MessageTabFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.pelmerex.duozimi.module.start.activity.LauncherActivity;
import com.pelmerex.duozimi.modle.UserInfo;


import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main page and its home tab: tabs, dots, version, location, services by city, city, search, user pages. */
public class HomeTest extends AppTest {


    /** Taps a view and lets the main looper run (ButterKnife re-enables taps through a post). */
    protected static void click(View view) {
        // A hidden or zero-sized view fails the test, since performClick fires even on a view a
        // user could never reach.
        assertTrue("tapped a view that is not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        // performClick returns false when no click listener ran, so a tap on a view without one
        // also fails.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected MianHomeActivity openMainPage() {
        // Builds the launcher through its full start-up, drains the main looper so its posted work
        // runs, and starts the activity it asked for.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return start(shadowOf(launcher).getNextStartedActivity(), MianHomeActivity.class);
    }

    @Test
    public void mainPageSwitchesTabsShowsDotsOffersTheUpdateLocatesAndShowsTheOverlayOnce() throws Exception {
        AppPreferences.setHasLauncher(true);
        UserInfo user = signIn("13800000001");
        // A follow count of 3 saved on the local user shows up as the match tab's dot.
        user.setFollowCount(3);
        user.save();
        // The server advertises version 99, so the main page offers the update dialog, which is
        // cancelled before the rest is checked.
        server.setLatestVersion(99, "9.9");
        MianHomeActivity main = openMainPage();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本，请更新！", ((TextView) update.findViewById(R.id.tv_message)).getText().toString());
        click(update.findViewById(R.id.base_dialog_cancel));

        // Location fills in the home city and coordinates; the longitude 116.4074 is stored
        // through getBalance and the latitude 39.9042 through getFrozenBalance.
        assertEquals("北京市", UserInfo.getInstance().getBankName());
        assertEquals("116.4074", UserInfo.getInstance().getBalance());
        assertEquals("39.9042", UserInfo.getInstance().getFrozenBalance());

        TextView matchDot = main.findViewById(R.id.match_message_count_tv);
        assertEquals(View.VISIBLE, matchDot.getVisibility());
        assertEquals("3", matchDot.getText().toString());

        // The guide overlay takes two taps of its next button to close; a second main page opened
        // at the end no longer shows it.
        View overlay = main.findViewById(R.id.supernatant_rel);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        click(main.findViewById(R.id.supernatant_next_home));
        click(main.findViewById(R.id.supernatant_next_home));
        assertEquals(View.GONE, overlay.getVisibility());

        // Visiting the action, matching and message tabs creates their fragments, so the message
        // fragment can be found below.
        for (int tab : new int[]{R.id.ll_tab_action, R.id.ll_tab_matching, R.id.ll_tab_message}) {
            click(main.findViewById(tab));
        }
        // "all read" on the notices leaves the message tab's dot off
        View messages = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageTabFragment) messages = f.getView();
        }
        // Title 1 of the message fragment's tab layout is shown before its right-hand title button
        // is tapped.
        click(((CommonTabLayout) messages.findViewById(R.id.common_tab)).getTitleView(1));
        // Clears earlier toasts so the wait below ends only on the toast this tap raises.
        ShadowToast.reset();
        click(messages.findViewById(R.id.fl_title_right));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(View.GONE, main.findViewById(R.id.iv_tab_message_hint).getVisibility());
        click(main.findViewById(R.id.ll_tab_mine));
        click(main.findViewById(R.id.ll_tab_home));
        // All five bottom tabs have been visited, so at least five fragments exist.
        assertTrue(main.getSupportFragmentManager().getFragments().size() >= 5);

        MianHomeActivity again = openMainPage();
        assertEquals(View.GONE, again.findViewById(R.id.supernatant_rel).getVisibility());
    }

    /** Taps a row of a list as a finger would (the row click listeners read touch events). */
    protected static void tapRow(RecyclerView list, int adapterPosition) {
        View row = row(list, adapterPosition);
        assertTrue("tapped a view that is not shown", row.isShown());
        // The touch lands 5 px inside the row's top-left corner, in the list's coordinates, since
        // the events go to the list rather than to the row.
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        long now = SystemClock.uptimeMillis();
        // Down and up are 50 ms apart with no move in between, so the list sees a short tap, not a
        // drag or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and returns the row at the position. */
    protected static View row(RecyclerView list, int adapterPosition) {
        // Measured and laid out at exactly 480 × 2000 px so RecyclerView creates view holders;
        // findViewHolderForAdapterPosition returns null for a position that does not fit, and
        // reading itemView then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(adapterPosition).itemView;
    }

    protected static TabFragment tab(MianHomeActivity main, int index) {
        // The index counts TabFragments only, in the fragment manager's order; an index past the
        // last one throws IndexOutOfBoundsException.
        List<TabFragment> tabs = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabFragment) tabs.add((TabFragment) f);
        }
        return tabs.get(index);
    }

    @Test
    public void homeTabListsTheServicesOfTheCityPerCategoryAndOpensTheirOwnersPages() throws Exception {
        AppPreferences.setHasLauncher(true);
        // One Beijing and one Shanghai service under the same 101; the signed-in user, located in
        // Beijing, sees only the first.
        int beijing = offer("13800000002", "北京市", 101);
        offer("13800000003", "上海市", 101);
        signIn("13800000001");
        AppPreferences.setHasGreenHand(true);
        MianHomeActivity main = openMainPage();
        // The wait needs a TabFragment and either its homeData set or its list holding more than
        // the header row.
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TabFragment)
                && (tab(main, 0).homeData != null || ((RecyclerView) tab(main, 0).getView().findViewById(R.id._home_tab_list)).getAdapter().getItemCount() > 1));
        TabFragment first = tab(main, 0);
        RecyclerView list = first.getView().findViewById(R.id._home_tab_list);
        assertEquals(2, list.getAdapter().getItemCount()); // the header and the one service in Beijing
        // the header's banner: the server's two, each with its picture; a tap opens its page
        ViewGroup pages = (ViewGroup) ((ViewGroup) row(list, 0).findViewById(R.id.banner_details)).getChildAt(0);
        waitFor(() -> pages.getChildCount() == 2 && ((ImageView) pages.getChildAt(1)).getDrawable() != null);
        click(pages.getChildAt(0));
        // Tapping the first page opens the server's files/banner1.html.
        assertEquals(server.url() + "files/banner1.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        tapRow(list, 1);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(beijing, page.getIntExtra("userid", 0));
        start(page, UserHomePageActivity.class);

        // The second tab has no services, so its empty view shows, and its hint button opens a web
        // page on the test server.
        TabFragment second = tab(main, 1);
        waitFor(() -> second.getView().findViewById(R.id.no_data_rel).getVisibility() == View.VISIBLE);
        click(second.getView().findViewById(R.id.hint_btn_tv));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith(server.url()));
    }

    /** The text of the service in the row (0 is the first service under the header). */
    protected static String offerAt(TabFragment tab, int index) {
        // Indexes the adapter's data, which excludes the header, so index 0 is the service shown
        // in list row 1.
        RecyclerView list = tab.getView().findViewById(R.id._home_tab_list);
        return ((ServiceAdapter) list.getAdapter()).getData().get(index).getSingleContent();
    }

    /** The customer orders the service, both sides carry it out, and the customer rates it (score 0: no rating). */
    private void finishedOrder(int customer, int provider, int service, int score) throws Exception {
        String me = String.valueOf(customer), other = String.valueOf(provider);
        // The order starts an hour ahead, 3600 s after now in epoch seconds, and runs for 2 hours.
        JsonObject order = call("order/add_order", "address", "北京", "begintime", String.valueOf(System.currentTimeMillis() / 1000 + 3600),
                "hoursnum", "2", "message", "", "singleid", String.valueOf(service), "userid", me, "latitudes", "39.9", "longitude", "116.4");
        String id = order.get("orderid").getAsString();
        // Pays 120 and then marks the customer's last payment as paid on the server before any
        // status change.
        call("Wallet/OrderPay", "money", "120", "pay_info", "1", "orderid", id, "orderno", order.get("order_no").getAsString(), "userid", me, "ticket", "0");
        server.markPaid(server.lastPayNo(customer));
        // Each step is a userid and a status, sent in this order: the provider sets 1 and then 2,
        // the customer 2, the provider 3, the customer 3.
        for (String[] step : new String[][]{{other, "1"}, {other, "2"}, {me, "2"}, {other, "3"}, {me, "3"}}) {
            call("order/edit_orderoperate", "orderid", id, "status", step[1], "userid", step[0]);
        }
        // A score of 0 skips the rating, so that order stays unrated.
        if (score > 0) call("order/add_appraise", "orderid", id, "userid", me, "score", String.valueOf(score), "isanonymous", "0", "message", "good");
    }

    private static void pull(TabFragment tab, boolean more) {
        // Swipes the home tab's pull-to-refresh container.
        pull(tab.getView().findViewById(R.id.father_springview), more);
    }

    /** Swipes a finger up (more) or down the pull-to-refresh container until its list, at its end, pulls its footer or header out. */
    protected static void pull(View spring, boolean more) {
        assertTrue("pulled a view that is not shown", spring.isShown() && spring.getHeight() > 0);
        // Waiting 400 ms lets a footer from an earlier pull slide away before the next swipe
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400)); // an earlier footer slides away
        boolean pulled = false;
        // Up to 12 swipes are tried, since a list not yet at its end scrolls instead of pulling.
        for (int swipe = 0; swipe < 12 && !pulled; swipe++) {
            long now = SystemClock.uptimeMillis();
            // A swipe covers 90% of the height in 10 moves of 9%: for a 1000 px container a
            // load-more runs from y 950 up to 50, and a refresh from 50 down to 950.
            float x = spring.getWidth() / 2f, from = spring.getHeight() * (more ? 0.95f : 0.05f), step = spring.getHeight() * (more ? -0.09f : 0.09f);
            spring.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, from, 0));
            for (int i = 1; i <= 10; i++) {
                spring.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x, from + step * i, 0));
            }
            spring.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, x, from + step * 10, 0));
            // A non-zero scroll of the container means its header or footer is pulled out; the
            // looper then runs 400 ms so the load can start.
            pulled = spring.getScrollY() != 0; // the footer (or header) is out
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        }
        assertTrue("the list did not pull", pulled);
    }

    @Test
    public void homeTabPagesTenAtATimeAndSortsByDistanceRatingPriceAndHotness() throws Exception {
        AppPreferences.setHasLauncher(true);
        AppPreferences.setHasGreenHand(true);
        // Twelve Beijing services (rated, busy, 12, 13, 14 to 20, and 21), so the first page holds
        // ten and the second two.
        int rated = offer("13800000010", "北京市", 101);
        int busy = offer("13800000011", "北京市", 101);
        offer("13800000012", "北京市", 101, 60, "40.2");
        offer("13800000013", "北京市", 101, 10, "39.9");
        for (int i = 14; i <= 20; i++) offer("138000000" + i, "北京市", 101);
        offer("13800000021", "北京市", 101, 60, "39.9042");
        int me = signIn("13800000001").getSex(); // services are numbered in the order offered: 1 rated, 2 busy
        // One finished order rated 5 for the rated owner and two unrated finished orders for the
        // busy owner.
        finishedOrder(me, rated, 1, 5);
        finishedOrder(me, busy, 2, 0);
        finishedOrder(me, busy, 2, 0);

        MianHomeActivity main = openMainPage();
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TabFragment)
                && ((RecyclerView) tab(main, 0).getView().findViewById(R.id._home_tab_list)).getAdapter().getItemCount() == 11);
        TabFragment first = tab(main, 0);
        RecyclerView list = first.getView().findViewById(R.id._home_tab_list);
        waitFor(() -> "offer of 13800000021".equals(offerAt(first, 0)));

        // A load-more while the server cannot be reached ends (the footer stops loading); the next one still brings page 2.
        View spring = first.getView().findViewById(R.id.father_springview);
        // With the server unreachable the load-more must still end, seen when the 正在加载... footer
        // text is gone; restoring AppConfig.serverUrl lets the next pull bring page 2.
        serverUnreachable();
        pull(first, true);
        waitFor(() -> withText(spring, "正在加载...") == null);
        AppConfig.serverUrl = server.url();
        pull(first, true);
        // 11 + 2 = 13 rows; data index 11 holds the service of 13800000012.
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("offer of 13800000012", offerAt(first, 11));
        pull(first, true);
        // A third pull finds nothing more and keeps 13 rows; pulling down then refreshes back to
        // the first page of 11.
        waitFor(() -> ShadowToast.getLatestToast() != null && "没有更多数据了".equals(toast()));
        assertEquals(13, list.getAdapter().getItemCount());
        pull(first, false);
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        View header = row(list, 0);
        // Paired by index with icons: the star, price, hot and distance sorts each put the listed
        // owner's service first.
        String[] firsts = {"13800000010", "13800000013", "13800000011", "13800000021"};
        int[] icons = {R.id.head_star_iv, R.id.head_price_iv, R.id.head_hot_iv, R.id.head_distance_iv};
        for (int i = 0; i < icons.length; i++) {
            click(header.findViewById(icons[i]));
            String expected = "offer of " + firsts[i];
            waitFor(() -> expected.equals(offerAt(first, 0)) && list.getAdapter().getItemCount() == 11);
        }
        // Tapping the sort already in use only raises a toast.
        click(header.findViewById(R.id.head_distance_iv));
        assertEquals("已选中当前排序", toast());
    }

    @Test
    public void aUserPageFollowsItsOwnerAndItsServiceOpensTheDetailWhoseOrderButtonHandsOnTheService() throws Exception {
        int owner = offer("13800000002", "北京市", 101);
        signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity.class).putExtra("userid", owner);
        UserHomePageActivity page = start(intent, UserHomePageActivity.class);
        RecyclerView services = page.findViewById(R.id.order_list_recy);
        // The owner has a single service; the follow button toggles to 已关注 and back.
        waitFor(() -> services.getAdapter() != null && services.getAdapter().getItemCount() == 1);
        TextView follow = page.findViewById(R.id.attention_tv);
        click(follow);
        waitFor(() -> "已关注".equals(follow.getText().toString()));
        click(follow);
        waitFor(() -> !"已关注".equals(follow.getText().toString()));

        // Tapping the service opens its detail, whose order button starts the place-order page
        // with the service id and a count of 2.
        click(row(services, 0));
        OrderDetailsActivity detail = start(shadowOf(page).getNextStartedActivity(), OrderDetailsActivity.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.describe_tv)).getText().toString().equals("offer of 13800000002"));
        click(detail.findViewById(R.id.place_order_tv));
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlaceOrderActivty.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getIntExtra("serviceId", 0) > 0);
        assertEquals(2, order.getIntExtra("count", 0));
    }

    @Test
    public void searchFromTheHomeTitleBarFindsAServiceByKeywordAndKeepsTheKeywordInTheHistory() throws Exception {
        AppPreferences.setHasLauncher(true);
        AppPreferences.setHasGreenHand(true);
        offer("13800000002", "北京市", 101);
        signIn("13800000001");
        MianHomeActivity main = openMainPage();
        click(main.findViewById(R.id.search_rel));
        SearchTagActivity search = start(shadowOf(main).getNextStartedActivity(), SearchTagActivity.class);
        // Tapping the hint reveals the input field, where the keyword is typed.
        click(search.findViewById(R.id.input_phone_hint_rl));
        type(search, R.id.phone_number, "13800000002");
        click(search.findViewById(R.id.to_search_tv));
        RecyclerView results = search.findViewById(R.id.search_content_list_recy);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1);
        // The server's search history for the user holds the keyword just searched.
        assertEquals("13800000002", call("home/search_tags", "userid", String.valueOf(UserInfo.getInstance().getSex()),
                "device", "android", "cityname", "北京", "page", "0", "pagesize", "20").getAsJsonArray("searchlist").get(0).getAsJsonObject().get("search_content").getAsString());
    }
}
