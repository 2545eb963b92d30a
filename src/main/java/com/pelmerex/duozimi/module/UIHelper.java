/*
 * Holds the app's shared constants and a set of static navigation helpers. The constants cover
 * list paging, load modes, dialog tags, Intent extra keys, request codes and string flags. Several
 * helpers build an explicit Intent for a target activity and start it from the given context.
 * showGuide, showUserAgreement and showMainPage also finish the calling activity, and showMainPage
 * first finishes the other activities tracked by ActivityStack. Login navigation is handed to
 * LoginActivity's own start methods.
 */
package com.pelmerex.duozimi.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelmerex.duozimi.ActivityStack;
import com.pelmerex.duozimi.module.dynamic.activity.DynamicIssueActivity;
import com.pelmerex.duozimi.module.dynamic.activity.DynamicMessageActivity;
import com.pelmerex.duozimi.module.login.activity.LoginActivity;
import com.pelmerex.duozimi.module.main.MianHomeActivity;
import com.pelmerex.duozimi.module.message.activity.MessageDetailActivity;
import com.pelmerex.duozimi.module.message.activity.PublishCommentActivity;
import com.pelmerex.duozimi.module.start.activity.GuideActivity;
import com.pelmerex.duozimi.module.start.activity.WebFragmentFirstActivity;

import java.util.ArrayList;

public class UIHelper {


    public static final int LIST_PAGE_SIZE = 20;
    public static final int LOADING_DURATION = 2000;

    /**
     * Three distinct load modes, 0, 1 and 2, so a switch can tell them apart; keep the values
     * unique if another mode is added.
     */
    public static final int TYPE_LOAD_NEW = 0;
    public static final int TYPE_LOAD_DROP = 1;
    public static final int TYPE_LOAD_MORE = 2;

    public static final String GID = "";
    public static final String RANK_TYPE = "";

    /**
     * Each dialog tag value is distinct, so no two dialogs share a tag.
     */
    public static final String TAG_DIALOG_BONUS = "dialog_bonus";
    public static final String TAG_DIALOG_INVITE = "dialog_invite";
    private static final String TAG_DIALOG_BOX = "dialog_box";
    public static final String TAG_DIALOG_REWARD = "dialog_reward";
    public static final String TAG_DIALOG_USER_BRIEF = "dialog_user_brief";
    public static final String TAG_DIALOG_QUIT_ROOM_DETAIL = "dialog_quit_room_detail";

    public static final int EVENT_LOGIN = 1;


    /**
     * Intent extras are keyed by the string value, not by the constant's name, and several values
     * differ from their names (EXTRA_LIVE_ID is "extra_value_lived_id", EXTRA_USERINFO is
     * "extra_login"), so change a value only together with every place that reads it.
     */
    public static final String EXTRA_CONTENT_TYPE = "extra_content_type";
    public static final String EXTRA_PHONE_NUM = "extra_phone_num";
    public static final String EXTRA_PROFILE_MID = "extra_profile_mid";
    public static final String EXTRA_LIVE_ID = "extra_value_lived_id";
    public static final String EXTRA_AUTH_TYPE = "extra_auth_type";
    public static final String EXTRA_AUTH_UID = "extra_auth_uid";
    public static final String EXTRA_AUTH_INFO = "extra_auth_info";
    public static final String EXTRA_VALUE = "extra_value_1";
    public static final String EXTRA_PROFILE_INFO = "extra_profile_info";
    public static final String EXTRA_USERINFO = "extra_login";
    public static final String EXTRA_WEB_URL = "extra_web_url";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_GIFT_INFO = "extra_gift_info";
    public static final String EXTRA_BOX_INFO = "extra_box_info";
    public static final String EXTRA_BONUS_INFO = "extra_bonus_info";
    public static final String EXTRA_ROOM_TYPE = "extra_room_type";
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_LIVE_PLAY = "extra_live_play";
    public static final String EXTRA_STATE = "extra_state";

    public static final int ROOM_TYPE_SYSTEM = 0;
    public static final int ROOM_TYPE_USER = 1;

    /**
     * The request codes 101, 100, 200 and 10 are all different, so a single onActivityResult can
     * tell their results apart.
     */
    public static final int REQUEST_CODE_BONUS = 101;
    //拍照
    public static final int CAPTURE_IMAGE_CAMERA = 100;
    //从相册选择
    public static final int IMAGE_STORE = 200;
    public static final int CROP_CHOOSE = 10;
    //选择图片的类型
    public static final String PUBLISH_TYPES = "publish_types";
    public static final String CARD_INFO = "card_info";
    //充值成功
    public static final String PAY = "pay";
    public static final String SHARE = "share";
    public static final String VIP = "vip";

    /**
     * Compare these flags by value, not by name: LIVE_ID is "lived_id" and DENY below is "dney".
     */
    public static final String HOME = "home";
    public static final String ROOM = "room";
    public static final String LIVE_ID = "lived_id";
    public static final String MUISC = "muisc";
    public static final String MEMBER = "member";
    //私聊
    public static final String CHAT = "chat";
    //搜索
    public static final String SEARCH = "search";
    public static final String BEAUTY = "beauty";
    //钻石更新
    public static final String DIAMON = "diamon";
    /**
     * 拒绝直播的标志
     */
    public static final String DIALOG_DENY = "1";
    public static final String DENY = "dney";
    /**
     * 限制直播的标志
     */
    public static final String DIALOG_BLACK = "2";
    public final static String HOST_ID = "host_id";
    public final static String TOPIC_ID = "topic_id";
    public final static String ANCHOR_UID = "anchor_uid";
    public final static String TOPIC_TITLE = "topic_title";


    /**
     * Finishing the caller right after starting the guide means Back from the guide does not
     * return to it.
     */
    public static void showGuide(Activity context) {
        Intent ve = new Intent(context, GuideActivity.class);
        context.startActivity(ve);
        context.finish();
    }

    /**
     * Same pattern as showGuide, but for WebFragmentFirstActivity: the caller is finished right
     * after the start call.
     */
    public static void showUserAgreement(Activity context) {
        Intent ve = new Intent(context, WebFragmentFirstActivity.class);
        context.startActivity(ve);
        context.finish();
    }

    /**
     * Delegates to LoginActivity.startLoginClearTop, always passing false.
     */
    public static void goLoginPage(Context context, boolean isBack) {
        LoginActivity.startLoginClearTop(context, false);
    }

    /**
     * Like goLoginPage, but uses LoginActivity.startLoginClearTask, again always passing false.
     */
    public static void loginPage(Context context, boolean isBack) {
        LoginActivity.startLoginClearTask(context, false);
    }

    /**
     * 跳转到发布动态
     *
     * @param context
     */
    public static void startDynamicIssue(Context context) {
        // Opens the publish screen with an empty image list and 9, the same 9 that
        // SelectPictureDialog passes after a pick.
        DynamicIssueActivity.start(context, new ArrayList(), 9);
    }

    /**
     * 跳转到动态信息
     *
     * @param context
     */
    public static void startDynamicMessage(Context context) {
        Intent intent = new Intent(context, DynamicMessageActivity.class);
        context.startActivity(intent);
    }

    public static void startMessageDetail(Context context) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        context.startActivity(intent);
    }

    public static void startPublishComment(Context context){
        Intent intent = new Intent(context,PublishCommentActivity.class);
        context.startActivity(intent);
    }
    /**
     * Order matters here. The caller is taken out of ActivityStack before finishAllActivities, so
     * it is not finished along with the rest. It then starts the main page and finishes itself.
     */
    public static void showMainPage(Activity activity) {
        Intent intent = new Intent(activity, MianHomeActivity.class);
        ActivityStack.getInstance().removeActivity(activity);
        ActivityStack.getInstance().finishAllActivities();
        activity.startActivity(intent);
        activity.finish();
    }

    public static void showProfileEditPage(Context context) {

    }

    public static void showCoversationPage(Context context) {

    }

    public static void showPhoneVerification(Context context, String callingCode, String phone) {

    }

}
