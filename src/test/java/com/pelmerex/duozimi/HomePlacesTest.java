/*
 * Drives the home side's place screens under Robolectric: the city chooser, the category arranging
 * screen, the map place picker reached from the place-order page, and the signed-in user's own
 * page. Each test seeds the test server through inherited helpers such as offer, signIn and call,
 * and starts screens with start. It taps them with the click, row and tapRow helpers imported from
 * HomeTest and polls asynchronous results with waitFor. Objects a screen posts on the default
 * EventBus are gathered by an Events collector that is registered before each test and
 * unregistered after it, so assertions read events.got in arrival order, usually its first or last
 * entry.
 */
package com.pelmerex.duozimi;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.pelmerex.duozimi.bean.LocationBean;
import com.pelmerex.duozimi.bean.TextBean;
import com.pelmerex.duozimi.bean.TitleBean;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.module.dynamic.activity.CommentPhotoActivity;
import com.pelmerex.duozimi.module.home.activities.ChooseCityActivity;
import com.pelmerex.duozimi.module.home.activities.ClassifyTabChooseActivity;
import com.pelmerex.duozimi.module.home.activities.UserHomePageActivity;
import com.pelmerex.duozimi.module.home.adapter.ClassifyAdapter;
import com.pelmerex.duozimi.module.home.adapter.DragCallback;
import com.pelmerex.duozimi.module.home.adapter.ServiceAdapter;
import com.pelmerex.duozimi.module.home.fragments.TabFragment;
import com.pelmerex.duozimi.module.im.location.activity.LocationAmapActivity;
import com.pelmerex.duozimi.module.main.MianHomeActivity;
import com.pelmerex.duozimi.module.order.PlaceOrderActivty;
import com.pelmerex.duozimi.module.start.activity.LauncherActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static com.pelmerex.duozimi.HomeTest.click;
import static com.pelmerex.duozimi.HomeTest.row;
import static com.pelmerex.duozimi.HomeTest.tab;
import static com.pelmerex.duozimi.HomeTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Places on the home side: choosing a city, arranging the categories, the map picker, and one's own page. */
public class HomePlacesTest extends AppTest {

    /** Collects the events a screen hands back. */
    public static class Events {
        /**
         * JUnit builds a new test instance for each test, so this list starts empty every time;
         * the city test's check that leaving without a pick posts nothing depends on that.
         */
        final List<Object> got = new ArrayList<>();

        /**
         * EventBus delivers a posted object to the methods whose parameter type matches it, hence
         * one method per bean type; all three append to the same list, so the order across types
         * is kept.
         */
        @Subscribe
        public void on(TextBean bean) {
            got.add(bean);
        }

        @Subscribe
        public void on(TitleBean bean) {
            got.add(bean);
        }

        @Subscribe
        public void on(LocationBean bean) {
            got.add(bean);
        }
    }

    private final Events events = new Events();

    /**
     * The default bus is a process-wide singleton that outlives a test; registering here and
     * unregistering after each test keeps collectors of earlier tests from receiving this test's
     * posts.
     */
    @Before
    public void listen() {
        EventBus.getDefault().register(events);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(events);
    }


    /**
     * The launcher is built through its whole start-up, the main looper is drained so whatever the
     * launcher posts runs, and the activity it asked for is then started and returned as the main
     * page.
     */
    private MianHomeActivity openMainPage() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return start(shadowOf(launcher).getNextStartedActivity(), MianHomeActivity.class);
    }

    /**
     * Reports 0 while the list has no adapter yet, so waitFor conditions can poll a list before
     * its data arrives without a NullPointerException.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    // ---- choose city ----

    @Test
    public void theHomeTitlesCityOpensTheCityListWhosePickReloadsTheHomeListForThatCity() throws Exception {
        AppPreferences.setHasLauncher(true);
        AppPreferences.setHasGreenHand(true);
        // Two owners with services under the same 101, one in Beijing and one in Shanghai; the
        // returned id is compared below with the owner's user id on the service.
        offer("13800000002", "北京市", 101);
        int shanghai = offer("13800000003", "上海市", 101);
        signIn("13800000001");
        MianHomeActivity main = openMainPage();
        // The chooser entry is polled until visible because click fails the test on a view that is
        // not shown.
        waitFor(() -> main.findViewById(R.id.rel_choose_city).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.rel_choose_city));
        ChooseCityActivity choose = start(shadowOf(main).getNextStartedActivity(), ChooseCityActivity.class);
        assertEquals("北京", ((TextView) choose.findViewById(R.id.city_choose_tv)).getText().toString());

        // the letter bar's S brings the list to the cities under S, 上海 first
        ListView cities = choose.findViewById(R.id.listview_all_city);
        View bar = choose.findViewById(R.id.side_letter_bar);
        // The y coordinate is the middle of the 21st of 28 equal bands of the bar's height, the
        // band the comment above calls S; for a bar 560 px high that is 560 × 20.5 / 28 = 410.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 20.5f / 28, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // After the jump the list's first child is the S section, a group whose child 0 is the
        // letter and child 1 the first city under it.
        ViewGroup s = (ViewGroup) cities.getChildAt(0);
        assertEquals("S", ((TextView) s.getChildAt(0)).getText().toString());
        click(s.getChildAt(1));
        // The pick is stored as the home city, without the 市 suffix, as soon as the row is tapped
        // and before the screen is left.
        assertEquals("上海", UserInfo.getInstance().getBankName());
        click(choose.findViewById(R.id.rel_back));
        assertTrue(choose.isFinishing());
        // The pick has reached the bus as a TextBean by the time the back button finishes the
        // screen; it is the first event because nothing was posted earlier in this test.
        assertEquals("上海", ((TextBean) events.got.get(0)).getText());

        TabFragment first = tab(main, 0);
        RecyclerView list = first.getView().findViewById(R.id._home_tab_list);
        ServiceAdapter services = (ServiceAdapter) list.getAdapter();
        // The first home tab reloads for the new city; the wait ends when its data holds exactly
        // one service, the Shanghai owner's.
        waitFor(() -> services.getData().size() == 1 && services.getItem(0).getUserId() == shanghai);
        // Two rows: the header plus the one Shanghai service.
        assertEquals(2, rows(list));
        tapRow(list, 1);
        // Tapping the service row starts the owner's page with that owner's id under the userid
        // extra.
        assertEquals(shanghai, shadowOf(main).getNextStartedActivity().getIntExtra("userid", 0));
    }

    @Test
    public void theCityListSearchesRelocatesAndHandsThePickBackAsItsCallerAsks() throws Exception {
        // The home city starts as 北京市 so the relocation below has a different city to switch to.
        UserInfo.getInstance().setBankName("北京市");
        Context app = RuntimeEnvironment.getApplication();

        // Leaving without a pick changes nothing.
        ChooseCityActivity plain = start(new Intent(app, ChooseCityActivity.class), ChooseCityActivity.class);
        click(plain.findViewById(R.id.rel_back));
        assertTrue(plain.isFinishing());
        // A plain intent with no extras, left by the back button, posts no event at all.
        assertTrue(events.got.isEmpty());

        // Relocating takes the city of the new fix.
        AMapLocationClient.setTestLocation(31.2323, 121.4750, "上海市", "上海市黄浦区");
        ChooseCityActivity relocate = start(new Intent(app, ChooseCityActivity.class), ChooseCityActivity.class);
        click(relocate.findViewById(R.id.again_location_tv));
        waitFor(() -> "上海".equals(((TextView) relocate.findViewById(R.id.city_choose_tv)).getText().toString()));
        assertEquals("上海", UserInfo.getInstance().getBankName());
        // Android's back key hands the new city back, as the screen's back button does.
        relocate.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        relocate.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(relocate.isFinishing());
        assertEquals("上海", ((TextBean) events.got.get(0)).getText());

        // From the match form a keyword finds the city of its first place, handed back as a TitleBean.
        ChooseCityActivity match = pickSearchedCity(new Intent(app, ChooseCityActivity.class).putExtra("match", 1));
        assertTrue(match.isFinishing());
        assertEquals("杭州", ((TitleBean) events.got.get(events.got.size() - 1)).getTitle());
        // A pick made for the match form leaves the home city at the 上海 set by the relocation.
        assertEquals("上海", UserInfo.getInstance().getBankName());

        // A keyword found nowhere says so.
        ChooseCityActivity none = start(new Intent(app, ChooseCityActivity.class), ChooseCityActivity.class);
        ((EditText) none.findViewById(R.id.home_ed_address)).setText("火星");
        click(none.findViewById(R.id.home_search_address));
        // The toast uses a custom view, so its text is read from the view's tv_toast child.
        waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertEquals("未找到搜索内容", ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());

        // From the service editor the pick is the screen's result, and the home city stays.
        int before = events.got.size();
        ChooseCityActivity edit = start(new Intent(app, ChooseCityActivity.class).putExtra(ChooseCityActivity.FROM_EDIT_SERVICE_EXTRA, true), ChooseCityActivity.class);
        click(hotCities(edit).getChildAt(2)); // 广州
        assertTrue(edit.isFinishing());
        // With FROM_EDIT_SERVICE_EXTRA set, the pick comes back as the screen's RESULT_OK result
        // under PICKED_CITY_EXTRA, while the home city keeps 上海 and the event count is unchanged.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("广州", shadowOf(edit).getResultIntent().getStringExtra(ChooseCityActivity.PICKED_CITY_EXTRA));
        assertEquals("上海", UserInfo.getInstance().getBankName());
        assertEquals(before, events.got.size());

        // So is a searched city's row tapped there.
        ChooseCityActivity searched = pickSearchedCity(new Intent(app, ChooseCityActivity.class).putExtra(ChooseCityActivity.FROM_EDIT_SERVICE_EXTRA, true));
        assertTrue(searched.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(searched).getResultCode());
        assertEquals("杭州", shadowOf(searched).getResultIntent().getStringExtra(ChooseCityActivity.PICKED_CITY_EXTRA));
        assertEquals("上海", UserInfo.getInstance().getBankName());
        assertEquals(before, events.got.size());
    }

    // ---- arrange categories ----

    @Test
    public void theCategoriesAreReorderedAndSavedAndTheHomeTabsComeBackInThatOrder() throws Exception {
        AppPreferences.setHasLauncher(true);
        AppPreferences.setHasGreenHand(true);
        signIn("13800000001");
        MianHomeActivity main = openMainPage();
        // At least two tabs are needed so the first two can be compared after the swap.
        waitFor(() -> tabs(main) > 1);
        click(main.findViewById(R.id.rel_tab));
        ClassifyTabChooseActivity classify = start(shadowOf(main).getNextStartedActivity(), ClassifyTabChooseActivity.class);
        RecyclerView list = classify.findViewById(R.id.classify_tab_list);
        waitFor(() -> rows(list) > 2);

        // The guide overlay covers the screen on arrival and takes two taps of its next button to
        // close.
        View overlay = classify.findViewById(R.id.classify_tab_rel);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        click(classify.findViewById(R.id.supernatant_next_classify));
        click(classify.findViewById(R.id.supernatant_next_classify));
        assertEquals(View.GONE, overlay.getVisibility());

        ClassifyAdapter adapter = (ClassifyAdapter) list.getAdapter();
        int firstId = adapter.getItem(0).getLabelId();
        int secondId = adapter.getItem(1).getLabelId();
        // Lays the list out so view holders exist for positions 0 and 1;
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        row(list, 0);
        // Calls the drag callback's onMove directly instead of simulating a finger drag; it moves
        // the category at position 0 to position 1, so the second id now comes first.
        new DragCallback(adapter).onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        assertEquals(secondId, adapter.getItem(0).getLabelId());
        TextView edit = classify.findViewById(R.id.edit_tag_tv);
        // The first tap turns editing on and relabels the button 保存; the second tap saves the new
        // order and closes the screen.
        click(edit);
        assertEquals("保存", edit.getText().toString());
        click(edit);
        waitFor(classify::isFinishing);

        // After saving, the screen starts a new main page whose tabs follow the saved order,
        // checked through the tabId argument of each TabFragment.
        MianHomeActivity again = start(shadowOf(classify).getNextStartedActivity(), MianHomeActivity.class);
        waitFor(() -> tabs(again) > 1);
        assertEquals(secondId, tab(again, 0).getArguments().getInt("tabId"));
        assertEquals(firstId, tab(again, 1).getArguments().getInt("tabId"));
    }

    /**
     * Counts only TabFragments, because the fragment manager also holds the fragments of the other
     * main tabs.
     */
    private static int tabs(MianHomeActivity main) {
        int n = 0;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabFragment) n++;
        }
        return n;
    }

    // ---- map picker ----

    /** Opens the place-order page of another user's service and taps its place, which opens the map picker. */
    private LocationAmapActivity openPicker() throws Exception {
        // The owner gets one service, and the id of the first entry of the owner's singles list on
        // the server is the service to order.
        int owner = offer("13800000002", "北京市", 101);
        signIn("13800000001");
        int serviceId = call("user/get_homepage", "userid", String.valueOf(owner), "otherid", String.valueOf(owner))
                .getAsJsonArray("singles").get(0).getAsJsonObject().get("id").getAsInt();
        // The place-order page is kept in a field so a test can later read the address the picker
        // writes back to it.
        order = start(new Intent(RuntimeEnvironment.getApplication(), PlaceOrderActivty.class).putExtra("serviceId", serviceId).putExtra("count", 2), PlaceOrderActivty.class);
        click(order.findViewById(R.id.rl_location));
        return picker(order);
    }

    /** Starts the map picker that the screen opened and gives the device a fix, which the picker's OK waits for. */
    static LocationAmapActivity picker(Activity from) {
        Context app = RuntimeEnvironment.getApplication();
        // Location permissions are granted and the network provider is enabled before the picker
        // starts, so both are already in place when it asks for updates and the simulated fix can
        // reach it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The picker is the activity the given screen asked to open, taken through the inherited
        // next and start helpers.
        LocationAmapActivity picker = start(next(from), LocationAmapActivity.class);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.9055); // 天安门广场
        fix.setLongitude(116.3976);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        waitFor(() -> picker.findViewById(R.id.action_bar_right_clickable_textview).isShown());
        return picker;
    }

    /** The city list's row of hot cities, laid out as the screen shows it. */
    static ViewGroup hotCities(Activity choose) {
        ListView cities = choose.findViewById(R.id.listview_all_city);
        // The list is measured and laid out at a fixed 480 × 2000 px because a ListView creates
        // its child rows only during layout; child 1 is the hot-cities row.
        cities.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        cities.layout(0, 0, 480, 2000);
        return (ViewGroup) cities.getChildAt(1);
    }

    /**
     * Set by openPicker and read when checking the address written back; it stays null in tests
     * that never open the picker.
     */
    private PlaceOrderActivty order;

    /**
     * Goes through row, so the list is laid out before the row's name text is read.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.location_search_item_name)).getText().toString();
    }

    @Test
    public void theMapPickerListsNearbyPlacesFindsOneByKeywordAndHandsItToThePlaceOrderPage() throws Exception {
        LocationAmapActivity picker = openPicker();
        RecyclerView list = picker.findViewById(R.id.map_search_list);
        // Five rows come back for the places around the simulated fix; the info panel with the
        // marker address appears once the fix's address is known.
        waitFor(() -> rows(list) == 5);
        assertEquals("天安门广场", title(list, 0));
        assertEquals("王府井步行街", title(list, 1));
        waitFor(() -> picker.findViewById(R.id.location_info).getVisibility() == View.VISIBLE);
        assertEquals("北京市东城区东长安街", ((TextView) picker.findViewById(R.id.marker_address)).getText().toString());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.action_bar_right_clickable_textview).getVisibility());

        ((EditText) picker.findViewById(R.id.ed_address)).setText("步行街");
        // A keyword search replaces the nearby rows with two matches; tapping a match reloads the
        // list with the places around it, the match first, and a second tap on that first row
        // selects it and moves the marker address there.
        click(picker.findViewById(R.id.search_address));
        waitFor(() -> rows(list) == 2 && title(list, 1).equals("北京路步行街"));
        tapRow(list, 0); // 王府井步行街: the places around it
        waitFor(() -> rows(list) == 5 && title(list, 0).equals("王府井步行街"));
        tapRow(list, 0);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.location_search_item_select).getVisibility());
        assertEquals("王府井步行街", ((TextView) picker.findViewById(R.id.marker_address)).getText().toString());

        // OK finishes the picker after posting the chosen place as a LocationBean; its latitude is
        // checked to within 1e-9, and the place-order page shows the name.
        click(picker.findViewById(R.id.action_bar_right_clickable_textview));
        assertTrue(picker.isFinishing());
        LocationBean bean = (LocationBean) events.got.get(events.got.size() - 1);
        assertEquals("王府井步行街", bean.getName());
        assertEquals(39.9140, bean.getLatitude(), 1e-9);
        assertEquals("王府井步行街", ((TextView) order.findViewById(R.id.tv_order_address)).getText().toString());
    }

    @Test
    public void aKeywordSearchAfterAPickCoversTheCountryAndStartsWithNoRowPicked() throws Exception {
        LocationAmapActivity picker = openPicker();
        RecyclerView list = picker.findViewById(R.id.map_search_list);
        waitFor(() -> rows(list) == 5);
        // Row 4, the last of the five, is picked first so the search below can be seen to begin
        // with no row selected.
        tapRow(list, 4);
        assertEquals(View.VISIBLE, row(list, 4).findViewById(R.id.location_search_item_select).getVisibility());

        ((EditText) picker.findViewById(R.id.ed_address)).setText("西湖");
        // 西湖 lies far from the Beijing fix, so its single match shows the search covers the whole
        // country; the first tap loads the places around it, one row here, and the second tap
        // selects it.
        click(picker.findViewById(R.id.search_address));
        waitFor(() -> rows(list) == 1 && title(list, 0).equals("西湖"));
        tapRow(list, 0);
        waitFor(() -> rows(list) == 1 && picker.findViewById(R.id.location_info).getVisibility() == View.VISIBLE);
        tapRow(list, 0);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.location_search_item_select).getVisibility());

        click(picker.findViewById(R.id.action_bar_right_clickable_textview));
        LocationBean bean = (LocationBean) events.got.get(events.got.size() - 1);
        assertEquals("西湖", bean.getName());
        // The posted place is the searched one, not the row picked before the search.
        assertEquals(30.2590, bean.getLatitude(), 1e-9);
    }

    // ---- one's own page ----

    private UserHomePageActivity openOwnPage() throws Exception {
        // The signature is written on the server before the page opens, and the wait ends only
        // once the page shows it, so each test begins from a loaded page.
        int self = signIn("13800000001").getUserId();
        call("user/update_signature", "user_profile", "爱跑步", "userid", String.valueOf(self));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity.class).putExtra("userid", self);
        UserHomePageActivity page = start(intent, UserHomePageActivity.class);
        waitFor(() -> "爱跑步".equals(((TextView) page.findViewById(R.id.hobby_tv)).getText().toString()));
        return page;
    }

    /**
     * Reads the signed-in user's homepage from the server, with userid and otherid both set to
     * that user, so a test can see what the page's edits stored.
     */
    private JsonObject ownProfile() throws Exception {
        String self = String.valueOf(UserInfo.getInstance().getUserId());
        return call("user/get_homepage", "userid", self, "otherid", self);
    }

    @Test
    public void onesOwnPageEditsTheSignatureAndUploadsACoverFromTheAlbum() throws Exception {
        UserHomePageActivity page = openOwnPage();
        // The edit icon reveals the signature editor; the IME send action submits its text.
        click(page.findViewById(R.id.edit_iv));
        EditText editor = page.findViewById(R.id.edit_hobby_ed);
        assertEquals(View.VISIBLE, editor.getVisibility());
        editor.setText("爱爬山");
        editor.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The wait ends once the server holds the new signature; by then the editor is hidden
        // again and the label shows the new text.
        waitFor(() -> "爱爬山".equals(ownProfile().get("user_profile").getAsString()));
        assertEquals(View.GONE, editor.getVisibility());
        assertEquals("爱爬山", ((TextView) page.findViewById(R.id.hobby_tv)).getText().toString());

        // The cover button opens a dialog whose content view's first child holds the options as
        // its children; index 1 is the album, and picking it starts CommentPhotoActivity.
        click(page.findViewById(R.id.share_iv_alpha));
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup options = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        click(options.getChildAt(1)); // 从相册选择
        Intent album = shadowOf(page).getNextStartedActivity();
        assertEquals(CommentPhotoActivity.class.getName(), album.getComponent().getClassName());
        // A temporary file of five bytes is the picked photo, so the uploaded cover's length can
        // be checked as 5.
        File photo = File.createTempFile("cover", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // The album's result is delivered to the page with request code 1004 and the list of
        // picked items under extra_result_items.
        shadowOf(page).receiveResult(album, 1004, new Intent().putExtra("extra_result_items", picked));
        // The wait ends once the server reports a cover URL; fetching that URL returns the five
        // uploaded bytes as application/octet-stream.
        waitFor(() -> !ownProfile().get("cover_url").getAsString().isEmpty());
        HttpURLConnection cover = (HttpURLConnection) new URL(ownProfile().get("cover_url").getAsString()).openConnection();
        assertEquals("application/octet-stream", cover.getContentType());
        assertEquals(5, cover.getContentLength());
    }

    @Test
    public void theSignatureEditorSentUntouchedSendsNoPlaceholderAndTheCameraOpensOnceAfterTheGrant() throws Exception {
        int self = signIn("13800000001").getUserId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity.class).putExtra("userid", self);
        UserHomePageActivity page = start(intent, UserHomePageActivity.class);
        TextView signature = page.findViewById(R.id.hobby_tv);
        // With no signature set, the label shows the 编辑个性签名 prompt once the page has loaded.
        waitFor(() -> "编辑个性签名".equals(signature.getText().toString()));
        click(page.findViewById(R.id.edit_iv));
        ((EditText) page.findViewById(R.id.edit_hobby_ed)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The editor was sent without any typing: the label changes to 你的专长,我们共享 while the stored
        // signature stays the empty string, so the prompt text is not sent.
        waitFor(() -> "你的专长,我们共享".equals(signature.getText().toString()));
        assertEquals("", ownProfile().get("user_profile").getAsString());

        click(page.findViewById(R.id.share_iv_alpha));
        ViewGroup options = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        click(options.getChildAt(0)); // 拍照
        // Without the camera permission the page asks for it; Robolectric records the request as a
        // started activity with the REQUEST_PERMISSIONS action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(page).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is answered with the request code the page used, and 0 is
        // PackageManager.PERMISSION_GRANTED.
        page.onRequestPermissionsResult(shadowOf(page).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{0});
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one camera launch follows, marked by its TAKE extra; the null next start shows
        // it was not opened twice, and the page stays open.
        Intent camera = shadowOf(page).getNextStartedActivity();
        assertTrue(camera.getBooleanExtra("TAKE", false));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }

    /** Opens the city screen, searches 西湖 and taps the one city found. */
    private static ChooseCityActivity pickSearchedCity(Intent intent) {
        ChooseCityActivity screen = start(intent, ChooseCityActivity.class);
        ((EditText) screen.findViewById(R.id.home_ed_address)).setText("西湖");
        click(screen.findViewById(R.id.home_search_address));
        RecyclerView found = screen.findViewById(R.id.city_search_list);
        // The search list is polled until it is visible with one row; the row is then tapped with
        // click, which calls performClick instead of sending touches.
        waitFor(() -> found.getVisibility() == View.VISIBLE && rows(found) == 1);
        click(row(found, 0));
        return screen;
    }
}
