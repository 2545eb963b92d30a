/*
 * Robolectric tests that drive the identity certification screens and the service tag screens by
 * tapping views, then check toasts, UserInfo fields and the state the test server reports back.
 * Each screen is reached by tapping a row, taking the intent the tap started and building that
 * activity with start(). For screens started for a result, the child's result code and intent are
 * handed back through receiveResult, so the parent's result handling runs as it would on a device.
 * The fields main and me are set by mineTab and read later in the same test. mineTab must
 * therefore run first, directly or through certification or serviceEditor.
 */
package com.pelmerex.duozimi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.module.dynamic.SelectPictureDialog;
import com.pelmerex.duozimi.module.home.activities.ChooseCityActivity;
import com.pelmerex.duozimi.module.main.MianHomeActivity;
import com.pelmerex.duozimi.module.mine.activity.EditServiceActivity;
import com.pelmerex.duozimi.module.mine.activity.SendServiceActivity;
import com.pelmerex.duozimi.module.mine.activity.SettingActivity;
import com.pelmerex.duozimi.module.order.myself.AuthenticationActivity;
import com.pelmerex.duozimi.module.order.myself.CustomTagActivity;
import com.pelmerex.duozimi.module.order.myself.FillInNameActivity;
import com.pelmerex.duozimi.module.order.myself.TagSettingActivity;
import com.pelmerex.duozimi.module.order.myself.VIPCertificationAcivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Identity certification (the Zhima check and the real-name check by hand) and service tags. */
public class IdentityTest extends AppTest {

    /**
     * The main page built by mineTab. It stays alive for the whole test, so a later step can open
     * settings from it again.
     */
    private MianHomeActivity main;
    /**
     * Value returned by getSex() for the signed-in user. The tests pass it as userid in server
     * calls and to setAuthStatus.
     */
    private int me;

    /** Signs in and opens the main page on its mine tab. */
    private void mineTab() throws Exception {
        AppPreferences.setHasLauncher(true);
        me = signIn("13800000001").getSex();
        // setup() runs create, start and resume, so the tab views exist before the mine tab is
        // clicked.
        main = Robolectric.buildActivity(MianHomeActivity.class).setup().get();
        click(main.findViewById(R.id.ll_tab_mine));
    }

    /** Taps and runs the main looper (ButterKnife re-enables taps in a posted runnable). */
    /** The next screen the activity started, past permission requests. */
    protected static Intent next(Activity activity) {
        // Each call removes an intent from the shadow's queue, so skipped intents are gone for
        // later callers. The result is null once the queue is empty.
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null && next.getData() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /**
     * Taps the view with the given id in from, then builds the activity that tap launched as cls
     * and returns it.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        click(from.findViewById(id));
        return start(next(from), cls);
    }


    /** The certification hub as the settings open it. */
    private ActivityController<VIPCertificationAcivity> certification() throws Exception {
        mineTab();
        SettingActivity settings = open(main, R.id.mine_tv_setting, SettingActivity.class);
        click(settings.findViewById(R.id.ll_vip_certificate));
        Intent intent = next(settings);
        // The settings row must pass root_in = 1. The same intent then builds the hub, so the
        // extra reaches it.
        assertEquals(1, intent.getIntExtra("root_in", 0));
        // Returns the controller rather than the activity, so a test can drive lifecycle steps
        // such as pause and resume.
        return Robolectric.buildActivity(VIPCertificationAcivity.class, intent).setup();
    }

    /** Fills one input screen of the real-name check and hands its answer back. */
    private static void fillIn(AuthenticationActivity auth, int row, String text) {
        click(auth.findViewById(row));
        // The request intent is kept so it can be passed back unchanged in receiveResult, where
        // the parent matches it to its request code.
        Intent request = shadowOf(auth).getNextStartedActivityForResult().intent;
        FillInNameActivity fill = start(request, FillInNameActivity.class);
        ((EditText) fill.findViewById(R.id.fill_in_name)).setText(text);
        click(fill.findViewById(R.id.commit));
        // The commit may finish only after an asynchronous check, so the result is read once the
        // screen is finishing.
        waitFor(fill::isFinishing);
        shadowOf(auth).receiveResult(request, shadowOf(fill).getResultCode(), shadowOf(fill).getResultIntent());
    }

    /** Picks one photo from the album through the picture picker that the row opens. */
    private static void pickPhoto(AuthenticationActivity auth, int row, String name) throws Exception {
        click(auth.findViewById(row));
        SelectPictureDialog picker = start(next(auth), SelectPictureDialog.class);
        ListView rows = picker.findViewById(R.id.lv_personal_lsit);
        tapItem(rows, 1); // 从相册选择
        Intent album = shadowOf(picker).getNextStartedActivityForResult().intent;
        // A real file with non-empty content gives the ImageItem a path that exists.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes("UTF-8"));
        }
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Imitates the image picker's reply: code 1004 with a one-item list under
        // extra_result_items.
        shadowOf(picker).receiveResult(album, 1004, new Intent().putExtra("extra_result_items", items));
        // Runs the posted work that makes the picker screen finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theZhimaCheckKeepsItsNumberOffersAlipayAndReadsTheResultOnResume() throws Exception {
        ActivityController<VIPCertificationAcivity> controller = certification();
        VIPCertificationAcivity vip = controller.get();
        click(vip.findViewById(R.id.tv_zmrz));
        // The tap starts an asynchronous request. The stored biz number becomes non-empty when the
        // reply arrives.
        waitFor(() -> !AppPreferences.getBizNo().isEmpty());

        // Alipay is not installed: its download page is offered
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button fires a VIEW intent. next() returns it because it carries data.
        assertEquals("https://m.alipay.com", next(vip).getDataString());

        // the check passed at Alipay; back on the screen the result is asked for
        server.setAuthStatus(me, 1);
        // Pausing and resuming makes the hub ask for the result again. It then reads status 1 from
        // the server and raises the VIP level to 1.
        controller.pause().resume();
        waitFor(() -> UserInfo.getInstance().getVipLevel() == 1);
    }

    @Test
    public void withAlipayInstalledTheCheckOpensInAlipayAlsoAfterTheRealNamePage() throws Exception {
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Alipay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://")), alipay);
        VIPCertificationAcivity vip = certification().get();
        AuthenticationActivity realName = open(vip, R.id.vip_renzheng, AuthenticationActivity.class); // in and back first
        click(realName.findViewById(R.id.rl_back));
        click(vip.findViewById(R.id.tv_zmrz));
        // With the app present, the hub launches it and closes itself.
        waitFor(vip::isFinishing);
        Uri opened = next(vip).getData();
        assertEquals("alipays", opened.getScheme());
        assertEquals("20000067", opened.getQueryParameter("appId"));
        // The link's url parameter must end with the same biz number that was stored in
        // preferences.
        assertTrue(opened.getQueryParameter("url").endsWith("biz_no=" + AppPreferences.getBizNo()));
    }

    @Test
    public void theRealNameCheckUploadsNameNumberAndThreePhotosAndIsPending() throws Exception {
        VIPCertificationAcivity vip = certification().get();
        AuthenticationActivity auth = open(vip, R.id.vip_renzheng, AuthenticationActivity.class);
        fillIn(auth, R.id.real_name, "Ann Lee");
        assertEquals("Ann Lee", ((TextView) auth.findViewById(R.id.tv_real_name)).getText().toString());
        fillIn(auth, R.id.id_number, "11010519491231002X");
        // For the ID number, the row shows a filled-in label rather than the number itself.
        assertEquals("已填写", ((TextView) auth.findViewById(R.id.tv_idnumber)).getText().toString());
        pickPhoto(auth, R.id.front_face, "front.jpg");
        pickPhoto(auth, R.id.reverse_side, "back.jpg");
        pickPhoto(auth, R.id.hand_held, "hand.jpg");
        assertEquals("已添加", ((TextView) auth.findViewById(R.id.hand_status)).getText().toString());

        click(auth.findViewById(R.id.tv_commit));
        waitFor(auth::isFinishing);
        assertEquals("上传成功", toast());
        // Level 2 in UserInfo and auth_status 2 on the server both stand for a pending check.
        assertEquals(2, UserInfo.getInstance().getVipLevel());
        assertEquals(2, call("user/get_mine_info", "userid", String.valueOf(me)).get("auth_status").getAsInt());

        // the settings now tell that the check is pending
        SettingActivity settings = open(main, R.id.mine_tv_setting, SettingActivity.class);
        click(settings.findViewById(R.id.ll_vip_certificate));
        assertEquals("实名认证审核中", toast());
    }

    @Test
    public void theRealNameCheckRefusesMissingInputsPhotosOutOfOrderAndABadIdNumber() throws Exception {
        VIPCertificationAcivity vip = certification().get();
        AuthenticationActivity auth = open(vip, R.id.vip_renzheng, AuthenticationActivity.class);
        // With nothing filled in, the commit checks the real name first.
        click(auth.findViewById(R.id.tv_commit));
        assertEquals("请输入真实姓名", toast());
        // Photos must be added in order: the reverse side needs the front, and the hand-held photo
        // needs the reverse.
        click(auth.findViewById(R.id.reverse_side));
        assertEquals("请先上传身份证正面照", toast());
        click(auth.findViewById(R.id.hand_held));
        assertEquals("请先上传身份证反面照", toast());

        // the input screen refuses an empty entry, and the server a number with a wrong check character
        click(auth.findViewById(R.id.id_number));
        FillInNameActivity fill = start(shadowOf(auth).getNextStartedActivityForResult().intent, FillInNameActivity.class);
        click(fill.findViewById(R.id.commit));
        assertEquals("输入不能为空", toast());
        ((EditText) fill.findViewById(R.id.fill_in_name)).setText("110105194912310021");
        click(fill.findViewById(R.id.commit));
        waitFor(() -> "invalid ID number".equals(toast()));
        assertFalse(fill.isFinishing());

        fillIn(auth, R.id.real_name, "Ann Lee");
        click(auth.findViewById(R.id.tv_commit));
        assertEquals("请输入身份证号码", toast());
        fillIn(auth, R.id.id_number, "11010519491231002X");
        pickPhoto(auth, R.id.front_face, "front.jpg");
        click(auth.findViewById(R.id.tv_commit));
        // One photo is not enough. The refused commit leaves auth_status at 0 on the server.
        assertEquals("请选择图片", toast());
        assertEquals(0, call("user/get_mine_info", "userid", String.valueOf(me)).get("auth_status").getAsInt());
    }

    /** The service editor of a verified user, for a new service, from my services. */
    private EditServiceActivity serviceEditor() throws Exception {
        mineTab();
        // The server status and the local VIP level are both set, so the service screens treat the
        // user as verified.
        server.setAuthStatus(me, 1);
        UserInfo.getInstance().setVipLevel(1);
        // A non-empty name shows that the mine tab has finished loading its data.
        waitFor(() -> ((TextView) main.findViewById(R.id.mine_tv_name)).getText().length() > 0);
        SendServiceActivity services = open(main, R.id.mine_tv_send_service, SendServiceActivity.class);
        return open(services, R.id.mine_btn_add_service, EditServiceActivity.class);
    }

    /** Opens the tag screen from the editor and waits for its groups. */
    private static TagSettingActivity tags(EditServiceActivity editor) {
        click(editor.findViewById(R.id.mine_tv_edit_service_setting));
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        TagSettingActivity tags = start(request, TagSettingActivity.class);
        ExpandableListView list = tags.findViewById(R.id.expandableList);
        // The adapter is attached only once the tag groups have loaded.
        waitFor(() -> list.getExpandableListAdapter() != null);
        return tags;
    }

    private static String label(GridView grid, int position) {
        // Builds the item view straight from the adapter, with no recycled view, and reads its
        // label text.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.tv_gridview)).getText().toString();
    }

    @Test
    public void aServiceTagIsChosenForTheEditorsCityAndACustomTagJoinsTheList() throws Exception {
        EditServiceActivity editor = serviceEditor();
        click(editor.findViewById(R.id.mine_tv_edit_service_setting));
        assertEquals("请先选择城市再选择服务标签", toast());

        // the city first
        click(editor.findViewById(R.id.rl_choose_city));
        Intent toCity = shadowOf(editor).getNextStartedActivityForResult().intent;
        ChooseCityActivity city = start(toCity, ChooseCityActivity.class);
        // The hot-city row of the city screen. Its first entry is the city chosen here.
        android.view.ViewGroup hot = HomePlacesTest.hotCities(city);
        String cityName = ((TextView) hot.getChildAt(0)).getText().toString();
        click(hot.getChildAt(0));
        shadowOf(editor).receiveResult(toCity, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals(cityName, ((TextView) editor.findViewById(R.id.tv_locate_city)).getText().toString());

        // a tag of the first group
        TagSettingActivity tags = tags(editor);
        assertEquals(cityName, tags.getIntent().getStringExtra("city"));
        // With the first group expanded, child 0 is its header and child 1 is its grid of tags.
        GridView grid = (GridView) ((ExpandableListView) tags.findViewById(R.id.expandableList)).getChildAt(1);
        String chosen = label(grid, 1);
        tapItem(grid, 1);
        // Tapping a tag finishes the tag screen at once with the choice as its result.
        assertTrue(tags.isFinishing());
        shadowOf(editor).receiveResult(tags.getIntent(), shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        assertEquals(chosen, ((TextView) editor.findViewById(R.id.mine_tv_edit_service_setting)).getText().toString());

        // a custom tag, refused when empty or over 120 characters, then created; it shows when the tags are listed again
        tags = tags(editor);
        click(tags.findViewById(R.id.custom_tag));
        CustomTagActivity custom = start(next(tags), CustomTagActivity.class);
        click(custom.findViewById(R.id.commit_custom));
        assertEquals("输入的内容不能为空", toast());
        StringBuilder tooLong = new StringBuilder();
        while (tooLong.length() < 121) tooLong.append('x');
        ((EditText) custom.findViewById(R.id.et_content)).setText(tooLong);
        click(custom.findViewById(R.id.commit_custom));
        assertEquals("输入的字符不能大于指定字符个数", toast());
        assertFalse(custom.isFinishing());
        ((EditText) custom.findViewById(R.id.et_content)).setText(" 遛狗，每天傍晚在小区附近 ");
        assertEquals("12/120", ((TextView) custom.findViewById(R.id.tv_tag_count)).getText().toString());
        click(custom.findViewById(R.id.commit_custom));
        waitFor(custom::isFinishing);
        assertEquals("提交成功", toast());

        tags = tags(editor);
        ExpandableListView groups = tags.findViewById(R.id.expandableList);
        // Custom tags appear in the last group, so that group is expanded and its grid is built
        // directly.
        int last = groups.getExpandableListAdapter().getGroupCount() - 1;
        groups.expandGroup(last);
        shadowOf(Looper.getMainLooper()).idle();
        GridView customGroup = (GridView) groups.getExpandableListAdapter().getChildView(last, 0, true, null, groups);
        assertEquals("遛狗，每天傍晚在小区附近", label(customGroup, 0));
    }
}
