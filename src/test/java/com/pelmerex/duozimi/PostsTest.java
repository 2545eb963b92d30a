/*
 * Robolectric tests that drive the posts screens of the app against the inherited test server.
 * Helpers first seed users, posts, likes and comments through server calls, either as plain
 * parameters or as a signed OkHttp multipart upload. The tests then open the main screen through
 * the launcher and act the way a user would, with taps, pull gestures on the spring view and drags
 * on pagers. Assertions read the bound RecyclerView rows and the intents of started activities.
 * Results that a real system would route between activities are handed from one activity to the
 * next by hand with receiveResult. The static Pictures.paths list answers media queries, so a test
 * that uses the picker fills it itself.
 */
package com.pelmerex.duozimi;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelmerex.duozimi.module.dynamic.fragment.DynamicFragment;
import com.pelmerex.duozimi.module.main.MianHomeActivity;
import com.pelmerex.duozimi.module.start.activity.LauncherActivity;
import com.pelmerex.duozimi.widgets.springview.SpringView;

import org.junit.Test;
import org.robolectric.Robolectric;
import com.pelmerex.duozimi.module.dynamic.SelectPictureDialog;
import com.pelmerex.duozimi.module.dynamic.activity.CommentPhotoActivity;
import com.pelmerex.duozimi.module.dynamic.activity.DynamicIssueActivity;
import com.pelmerex.duozimi.module.dynamic.activity.PreViewActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import com.pelmerex.duozimi.module.dynamic.activity.DynamicUserActivity;
import com.pelmerex.duozimi.module.dynamic.activity.DynamicPicLookActivity;
import com.pelmerex.duozimi.module.dynamic.activity.DynamicIssueAddressActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posts: the feed, a user's posts, pictures, the picker, publishing, the place and the messages. */
public class PostsTest extends AppTest {

    /** Registers another user at the server and returns its id. */
    private int otherUser(String phone) throws Exception {
        // Registration needs a code sent to that phone first, and the next line reads it back from
        // the server's last SMS for the same number.
        call("user/send_code", "phone", phone);
        // The id in the register reply is the userid that the posting and commenting helpers send,
        // so each registered phone yields one author.
        return call("user/register", "phone", phone, "code", server.lastSmsCode(phone), "password", "secret1", "device", "2")
                .get("id").getAsInt();
    }

    /**
     * Plain posts go through the form call with zero coordinates and an empty address, so no place
     * appears on them; the server numbers them in call order, which the tests rely on when they
     * name dynamicid values.
     */
    private void post(int userId, String text) throws Exception {
        call("posts/addpostinfo", "userid", "" + userId, "uuid", "" + userId, "content", text, "address", "",
                "latitude", "0", "longitude", "0", "status", "1", "cdate", "0");
    }

    /** Publishes a post with pictures for another user, as the app's multipart upload does. */
    private void post(int userId, String text, int pictures) throws Exception {
        // The random string and the seconds timestamp both go into the query string and into
        // ReplacementServer.sign, so the server can recompute the signature from the same two
        // values.
        String random = "abcdefgh";
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        // Text fields come first and the image parts follow, each named image0, image1 and so on;
        // with pictures set to 0 the body holds only the text fields.
        okhttp3.MultipartBody.Builder body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("userid", "" + userId).addFormDataPart("uuid", "" + userId)
                .addFormDataPart("content", text).addFormDataPart("address", "").addFormDataPart("status", "1");
        for (int i = 0; i < pictures; i++) {
            // Each picture is four bytes whose last byte is its index, so the parts differ from
            // one another; for 3 pictures the files sent are p0.jpg, p1.jpg and p2.jpg.
            body.addFormDataPart("image" + i, "p" + i + ".jpg",
                    okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), new byte[]{1, 2, 3, (byte) i}));
        }
        // The path is built on server.url() with "api/" in front, and the signed timestamp and
        // random string travel as query parameters rather than form fields.
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.url() + "api/posts/addpostinfo?timestamp=" + time
                + "&randomstr=" + random + "&sign=" + com.pelmerex.duozimi.server.ReplacementServer.sign(random, time))
                .post(body.build()).build();
        // The try-with-resources closes the response once its body has been read.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            // A reply code of 0 counts as accepted; any other code fails the test at this point,
            // before any screen opens.
            assertEquals(0, new com.google.gson.Gson().fromJson(response.body().string(), JsonObject.class).get("code").getAsInt());
        }
    }

    /**
     * With the launcher flag set, the launcher's next started activity is taken as the main
     * screen, and the action tab is then tapped so that the posts list is showing.
     */
    private MianHomeActivity openFeed() {
        AppPreferences.setHasLauncher(true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher starts its next screen from posted work, so the main looper has to run
        // first or getNextStartedActivity would have nothing to return.
        shadowOf(Looper.getMainLooper()).idle();
        MianHomeActivity main = start(shadowOf(launcher).getNextStartedActivity(), MianHomeActivity.class);
        click(main.findViewById(R.id.ll_tab_action));
        return main;
    }

    /**
     * The feed and a user's own posts screen use the same list id, so this lookup works for either
     * activity.
     */
    private static RecyclerView list(android.app.Activity a) {
        return (RecyclerView) a.findViewById(R.id.dynamic_recycler);
    }

    /** Pulls the list down (dy > 0, refresh) or up (dy < 0, load more) by touch. */
    private static void pull(android.app.Activity a, float dy) {
        // Touches go to the spring view rather than the list, since the spring view is what reacts
        // to the pull gesture.
        SpringView spring = (SpringView) a.findViewById(R.id.dynamic_fragment_spring_view);
        RecyclerView list = list(a);
        // The list is first scrolled to its top for a refresh or to its last item for loading
        // more, so the drag lands on the edge that the gesture is meant for.
        list.scrollToPosition(dy > 0 ? 0 : list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // The drag starts at the vertical middle of the spring view, so dy is an offset from that
        // point.
        float y = spring.getHeight() / 2f;
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Ten MOVE events each add a tenth of dy; with dy = -600 they reach y-60, y-120 and so on
        // up to y-600, one millisecond apart.
        for (int i = 1; i <= 10; i++) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 10, y + dy * i / 10, 0));
        }
        // UP is sent at the full offset so that the release comes at the end of the drag.
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    /**
     * Returns the text of a TextView inside a row; an id that is missing or not a TextView throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Only rows that are laid out have a view holder, so a position off screen is scrolled into
     * view and the looper is run so that the list binds it.
     */
    private static View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the position still has no holder, for example because it lies past the adapter's
        // count, this throws rather than returning null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Assumes the comment input dialog is the most recent dialog shown; the text is set straight
     * on its input field before publish is tapped.
     */
    private static void publishComment(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.input_comment_dialog)).setText(text);
        click(dialog.findViewById(R.id.btn_publish_comment_dialog));
    }

    /**
     * The share menu is a popup window, so its content is read from the application's latest popup
     * rather than from a dialog.
     */
    private static View popup() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Seven posts are created in all, six from another user and "mine" last, which is why the
     * first page shows 5 rows and loading more brings the count to 7.
     */
    @Test
    public void theFeedPagesLikesCommentsDeletesSharesReportsAndOpensTheAuthorAndTheMessages() throws Exception {
        // This user registers first, before signIn, so the posts and comments below are made in
        // their name.
        int other = otherUser("13900000002");
        for (int i = 1; i <= 6; i++) post(other, "post " + i);
        // The date is set two calendar days back at 23:30 so the time label depends on calendar
        // days and not on elapsed hours.
        java.util.Calendar dayBefore = java.util.Calendar.getInstance();
        dayBefore.add(java.util.Calendar.DATE, -2);
        dayBefore.set(java.util.Calendar.HOUR_OF_DAY, 23);
        dayBefore.set(java.util.Calendar.MINUTE, 30);
        // Post 6 is the newest of the other user's posts, so it is the one shown in row 1 directly
        // under "mine".
        server.setPostDate(6, dayBefore.getTimeInMillis() / 1000);
        int me = signIn("13900000001").getSex();
        post(me, "mine");
        // Post 7 is "mine", so this comment from the other user lands on the signed-in user's post
        // and is what the later reply answers.
        call("posts/add_comment", "dynamicid", "7", "content", "hello", "userid", "" + other, "type", "2",
                "touserid", "" + me, "mode", "1", "cdate", "0");
        // The stored count of 3 is what the badge on the messages entry is expected to show once
        // the feed opens.
        AppPreferences.setNewMessage(3);
        MianHomeActivity main = openFeed();
        final RecyclerView list = list(main);
        // The first page holds 5 of the 7 posts, newest first.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("mine", text(row(list, 0), R.id.desc_tv));
        // a post from 23:30 two calendar days back is 前天, though less than 48 hours ago
        assertEquals("前天 23:30", text(row(list, 1), R.id.dynamic_item_time));
        TextView badge = (TextView) main.findViewById(R.id.message_count_hint);
        assertEquals(View.VISIBLE, main.findViewById(R.id.dynamic_message).getVisibility());
        assertEquals(main.getString(R.string.message_count, "3"), badge.getText().toString());
        // Pulling up from the bottom loads the remaining 2 posts, so the count becomes 7.
        pull(main, -600);
        waitFor(() -> list.getAdapter().getItemCount() == 7);

        // like and unlike another's post
        click(row(list, 1).findViewById(R.id.dynamic_item_like));
        // Likes are toggled by tapping the same control again: the count goes 0 to 1 and then back
        // to 0.
        waitFor(() -> text(row(list, 1), R.id.dynamic_item_like_number).equals("1"));
        click(row(list, 1).findViewById(R.id.dynamic_item_like));
        waitFor(() -> text(row(list, 1), R.id.dynamic_item_like_number).equals("0"));

        // comment on it, then delete that comment of mine
        click(row(list, 1).findViewById(R.id.dynamic_item_message));
        // Tapping the message icon opens the comment dialog that publishComment fills in.
        publishComment("nice");
        waitFor(() -> text(row(list, 1), R.id.dynamic_item_message_number).equals("1"));
        RecyclerView comments = (RecyclerView) row(list, 1).findViewById(R.id.dynamic_item_comment_recyclerview);
        // The user's own comment is the only one on post 6, so it sits at position 0 of that row's
        // inner comment list.
        click(comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dynamic_item_comment));
        // Tapping one's own comment opens a dialog whose delete button removes it, and the count
        // drops back to 0.
        click(((android.app.Dialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(R.id.delete));
        waitFor(() -> text(row(list, 1), R.id.dynamic_item_message_number).equals("0"));

        // reply to the other's comment on my post
        comments = (RecyclerView) row(list, 0).findViewById(R.id.dynamic_item_comment_recyclerview);
        // Tapping the other user's comment on row 0 opens the input in reply mode, so publishing
        // adds a second comment and the count reads 2.
        click(comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dynamic_item_comment));
        publishComment("thanks");
        waitFor(() -> text(row(list, 0), R.id.dynamic_item_message_number).equals("2"));
        // After a refresh the first page is reloaded from the server, so the reply shown below has
        // come back from the server rather than only from the local list.
        pull(main, 600);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        comments = (RecyclerView) row(list, 0).findViewById(R.id.dynamic_item_comment_recyclerview);
        // The reply follows the original comment at position 1 and reads as one user replying to
        // the other.
        assertEquals("user2回复user1 : thanks", text(comments.findViewHolderForAdapterPosition(1).itemView, R.id.dynamic_item_comment_message));

        // share and report
        click(row(list, 1).findViewById(R.id.dynamic_item_share));
        // The share entry opens the share board, and the test waits for its cancel toast as the
        // sign that it answered.
        click(popup().findViewById(R.id.tv_share));
        waitFor(() -> "取消了".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())); // the share board answers
        click(row(list, 1).findViewById(R.id.dynamic_item_share));
        // The report entry in the same popup starts ReportActivity straight from the main screen.
        click(popup().findViewById(R.id.tv_black));
        assertEquals(com.pelmerex.duozimi.module.message.activity.ReportActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the author's home page, from the avatar
        click(row(list, 1).findViewById(R.id.dynamic_item_header));
        // The avatar starts the author's home page and passes the author's id as the "userid"
        // extra.
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(other, home.getIntExtra("userid", 0));

        // delete my post
        click(row(list, 0).findViewById(R.id.dynamic_item_delete));
        // Deleting "mine" takes the refreshed page from 5 rows to 4, and post 6 moves up to row 0.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("post 6", text(row(list, 0), R.id.desc_tv));

        // the messages badge
        click(main.findViewById(R.id.dynamic_message));
        assertEquals(View.GONE, main.findViewById(R.id.dynamic_message).getVisibility());
        assertEquals(com.pelmerex.duozimi.module.dynamic.activity.DynamicMessageActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Checks that a per-user list does not leave its filter on the shared feed: after it closes, a
     * refresh shows every author again.
     */
    @Test
    public void aUsersPostsOpenFromTheirHomePageAndTheFeedIsUnfilteredAfter() throws Exception {
        int other = otherUser("13900000002");
        int third = otherUser("13900000003");
        // Even-numbered posts go to the other user and odd-numbered ones to the third, so the
        // other user owns posts 2, 4 and 6.
        for (int i = 1; i <= 6; i++) post(i % 2 == 0 ? other : third, "post " + i);
        signIn("13900000001");
        MianHomeActivity main = openFeed();
        final RecyclerView feed = list(main);
        // Six posts make a first page of 5, and loading more brings the count to 6.
        waitFor(() -> feed.getAdapter().getItemCount() == 5);
        pull(main, -600);
        waitFor(() -> feed.getAdapter().getItemCount() == 6);

        // as the user's home page does from its posts entry
        DynamicUserActivity.start(main.getApplicationContext(), "user1", other);
        // start() only sends the intent, so the activity is built from the application's next
        // started intent.
        ActivityController<DynamicUserActivity> controller = Robolectric.buildActivity(DynamicUserActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        final RecyclerView posts = list(controller.get());
        waitFor(() -> posts.getAdapter().getItemCount() == 3);
        // Newest first, the other user's posts read post 6, post 4 and post 2, which is 6 - 2i for
        // i = 0, 1, 2.
        for (int i = 0; i < 3; i++) assertEquals("post " + (6 - 2 * i), text(row(posts, i), R.id.desc_tv));
        // The user screen is taken through pause, stop and destroy before the feed is refreshed,
        // so that screen is gone when the feed loads again.
        controller.pause().stop().destroy();

        pull(main, 600);
        // Row 1 holding post 5, written by the third user, shows that the refreshed feed is no
        // longer limited to one author.
        waitFor(() -> feed.getAdapter().getItemCount() == 5 && text(row(feed, 1), R.id.desc_tv).equals("post 5"));
        pull(main, -600);
        waitFor(() -> feed.getAdapter().getItemCount() == 6);
    }

    /** The device's pictures, as the MediaStore answers the picker. */
    public static class Pictures extends android.content.ContentProvider {
        /**
         * The list is static, so it keeps its contents between tests in the same JVM; each test
         * that relies on it clears it first.
         */
        static final java.util.List<String> paths = new java.util.ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor uses the columns the caller asks for, and addRow throws unless the
            // projection has exactly as many columns as each row below supplies.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            for (String path : paths) {
                // The values are in the order of the picker's projection; the first is the file
                // name taken from the path and the second is the full path.
                cursor.addRow(new Object[]{new java.io.File(path).getName(), path, 4L, 1, 1, "image/jpeg", 1L});
            }
            return cursor;
        }

        /**
         * Only query is used; the remaining provider methods return null or 0.
         */
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Writes four bytes to a file in the app's cache directory so the picker lists a path that
     * really exists, and returns its absolute path.
     */
    private static String picture(String name) throws Exception {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.nio.file.Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        return file.getAbsolutePath();
    }

    /** The next activity that a screen started, past the permission requests. */
    private static <T extends android.app.Activity> T startForResult(android.app.Activity from, Class<T> cls) {
        // The next intent sent for a result by the given screen is started as the given activity
        // type.
        org.robolectric.shadows.ShadowActivity.IntentForResult sent = shadowOf(from).getNextStartedActivityForResult();
        return start(sent.intent, cls);
    }

    @Test
    public void picturesPickedFromTheDeviceArePreviewedAndPublishedToTheTopOfTheFeed() throws Exception {
        // The list is cleared before it is filled because it is static and keeps entries from
        // earlier tests.
        Pictures.paths.clear();
        Pictures.paths.add(picture("a.jpg"));
        Pictures.paths.add(picture("b.jpg"));
        Pictures.paths.add(picture("c.jpg"));
        // The provider is registered under the "media" authority, which is the one the MediaStore
        // uses, so the picker's queries reach this class.
        Robolectric.setupContentProvider(Pictures.class, "media");
        // Both storage permissions are granted up front so the picker can read the device's
        // pictures.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int other = otherUser("13900000002");
        for (int i = 1; i <= 6; i++) post(other, "post " + i);
        signIn("13900000001");
        MianHomeActivity main = openFeed();
        final RecyclerView feed = list(main);
        waitFor(() -> feed.getAdapter().getItemCount() == 5);
        pull(main, -600);
        waitFor(() -> feed.getAdapter().getItemCount() == 6);

        // The publish entry is the title-bar button of the posts fragment, so the fragment is
        // found by type among those the main screen holds.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicFragment) click(f.getView().findViewById(R.id.fl_title_right));
        }
        // The picture chooser is an activity, started from the intent that the main screen sent.
        SelectPictureDialog choose = start(next(main), SelectPictureDialog.class);
        android.widget.ListView options = (android.widget.ListView) choose.findViewById(R.id.lv_personal_lsit);
        // Option 1 of the chooser's list opens the album, which is started for a result.
        tapItem(options, 1);
        CommentPhotoActivity album = startForResult(choose, CommentPhotoActivity.class);
        final RecyclerView grid = (RecyclerView) album.findViewById(R.id.recycler);
        // The grid fills in asynchronously with the three pictures from Pictures; its adapter can
        // be null until then.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_check));
        click(grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cb_check));

        // Pictures 0 and 2 are checked, so the preview shows 2 pages.
        click(album.findViewById(R.id.preview_tv));
        PreViewActivity preview = start(shadowOf(album).getNextStartedActivity(), PreViewActivity.class);
        assertEquals(2, ((com.pelmerex.duozimi.utils.bga.BGABanner) preview.findViewById(R.id.banner_preview_background)).getItemCount());

        // Finishing the album sets its result, which is passed to the chooser by hand because
        // activities built here do not route results to each other.
        click(album.findViewById(R.id.finish_choose_tv));
        shadowOf(choose).receiveResult(album.getIntent(),
                shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Once it has the result, the chooser starts the compose screen holding the two pictures.
        DynamicIssueActivity issue = start(next(choose), DynamicIssueActivity.class);
        ((TextView) issue.findViewById(R.id.dynamic_issue_content)).setText("two pictures");
        click(issue.findViewById(R.id.dynamic_issue));
        waitFor(issue::isFinishing);
        // The new post heads the refreshed feed; the count is back to the page size of 5 even
        // though 6 rows were loaded before.
        waitFor(() -> feed.getAdapter().getItemCount() == 5 && text(row(feed, 0), R.id.desc_tv).equals("two pictures"));
        assertEquals("post 6", text(row(feed, 1), R.id.desc_tv));
    }
    /**
     * Pictures are given one post of three and a newer post of two, so the feed shows "two" in row
     * 0 and "three" in row 1.
     */
    @Test
    public void aPostsPicturesOpenFullScreenAtTheTappedOneAndPageThrough() throws Exception {
        int other = otherUser("13900000002");
        post(other, "three", 3);
        post(other, "two", 2);
        signIn("13900000001");
        MianHomeActivity main = openFeed();
        final RecyclerView feed = list(main);
        waitFor(() -> feed.getAdapter().getItemCount() == 2);

        // the third of three pictures, in the grid
        RecyclerView grid = (RecyclerView) ((RecyclerView) row(feed, 1).findViewById(R.id.dynamic_item_pic_recycler))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dynamic_item_pic_more_recyclerview);
        // A post with three pictures shows them in a grid nested inside the row's picture list,
        // and index 2 is the third picture.
        click(grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.pic_more_iv));
        DynamicPicLookActivity look = start(shadowOf(main).getNextStartedActivity(), DynamicPicLookActivity.class);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) look.findViewById(R.id.invite_pic_viewpage);
        assertEquals(3, pager.getAdapter().getCount());
        // The viewer opens at the tapped index, here page 2 of 3.
        assertEquals(2, pager.getCurrentItem());
        // A positive share drags to the right, so each swipe goes back one page: 2 to 1, then 1 to
        // 0, and a negative share returns to 1.
        swipe(pager, 0.6f);
        assertEquals(1, pager.getCurrentItem());
        swipe(pager, 0.6f);
        assertEquals(0, pager.getCurrentItem());
        swipe(pager, -0.6f);
        assertEquals(1, pager.getCurrentItem());
        // The back control finishes the viewer.
        click(look.findViewById(R.id.back_rel));
        assertTrue(look.isFinishing());

        // the second of two pictures
        click(((RecyclerView) row(feed, 0).findViewById(R.id.dynamic_item_pic_recycler)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.dynamic_item_pic_two_pic2));
        // With two pictures the layout shows separate views, and tapping the second one opens the
        // viewer at page 1 of 2.
        look = start(shadowOf(main).getNextStartedActivity(), DynamicPicLookActivity.class);
        pager = (android.support.v4.view.ViewPager) look.findViewById(R.id.invite_pic_viewpage);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // a plain tap, the first touch on this viewer, closes it (once the picture has loaded, its photo view takes the
        // tap and closes after the double-tap wait)
        long t = SystemClock.uptimeMillis();
        // The tap lands in the centre of the pager, with DOWN and UP 50 ms apart.
        float x = pager.getWidth() / 2f, y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertTrue(look.isFinishing());
    }

    /**
     * Covers both kinds of message row: a comment on a post with a picture, and a like on a post
     * with text only.
     */
    @Test
    public void theMessagesListsTheLikesAndCommentsOnMyPostsWithEachPostsPictureOrText() throws Exception {
        int other = otherUser("13900000002");
        int me = signIn("13900000001").getSex();
        // "words only" is post 1 and "with a picture" is post 2, which is how the calls below
        // address them.
        post(me, "words only");
        post(me, "with a picture", 1);
        call("posts/like_post", "cdate", "0", "dynamicid", "1", "userid", "" + other, "type", "1", "touserid", "" + me, "status", "1");
        call("posts/add_comment", "dynamicid", "2", "content", "lovely", "userid", "" + other, "type", "2",
                "touserid", "" + me, "mode", "1", "cdate", "0");
        // The user's own comment on their own post does not add a message, so the list expects 2
        // rows, not 3.
        call("posts/add_comment", "dynamicid", "2", "content", "my own", "userid", "" + me, "type", "2",
                "touserid", "" + me, "mode", "1", "cdate", "0");
        // The stored count gives the messages entry a badge so it can be tapped on the feed.
        AppPreferences.setNewMessage(2);
        MianHomeActivity main = openFeed();
        click(main.findViewById(R.id.dynamic_message));
        com.pelmerex.duozimi.module.dynamic.activity.DynamicMessageActivity messages = start(shadowOf(main).getNextStartedActivity(),
                com.pelmerex.duozimi.module.dynamic.activity.DynamicMessageActivity.class);
        final RecyclerView list = (RecyclerView) messages.findViewById(R.id.dynamic_message_recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // The comment on the picture post is row 0: it shows the commenter and the comment and the
        // post's picture, and hides the like mark and the post text.
        View comment = row(list, 0);
        assertEquals("user1", text(comment, R.id.dynamic_message_item_one_nickname));
        assertEquals("lovely", text(comment, R.id.dynamic_message_item_one_comment));
        assertEquals(View.GONE, comment.findViewById(R.id.dynamic_message_item_one_like).getVisibility());
        assertEquals(View.VISIBLE, comment.findViewById(R.id.dynamic_message_item_one_pic).getVisibility());
        assertEquals(View.GONE, comment.findViewById(R.id.dynamic_message_item_one_issue).getVisibility());

        // The like on the text-only post is row 1: the like mark shows in place of the comment,
        // and the post's text shows in place of a picture.
        View like = row(list, 1);
        assertEquals(View.GONE, like.findViewById(R.id.dynamic_message_item_one_comment).getVisibility());
        assertEquals(View.VISIBLE, like.findViewById(R.id.dynamic_message_item_one_like).getVisibility());
        assertEquals(View.GONE, like.findViewById(R.id.dynamic_message_item_one_pic).getVisibility());
        assertEquals("words only", text(like, R.id.dynamic_message_item_one_issue));
    }

    /** The compose screen, from the mine tab's publish entry. */
    private static DynamicIssueActivity compose(MianHomeActivity main) {
        // The compose screen is reached from the mine tab's send entry rather than from the feed's
        // title bar.
        click(main.findViewById(R.id.ll_tab_mine));
        click(main.findViewById(R.id.mine_tv_send_dynamic));
        // The intent is read from the application's list of started activities, not from the main
        // screen's own.
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), DynamicIssueActivity.class);
    }

    /**
     * The place screen's list always starts with a no-place row at 0, followed by places found
     * nearby or by keyword.
     */
    @Test
    public void aPlaceChosenNearbyOrByKeywordGoesWithThePost() throws Exception {
        signIn("13900000001");
        MianHomeActivity main = openFeed();
        final RecyclerView feed = list(main);
        DynamicIssueActivity issue = compose(main);
        // Each visit to the place screen is a separate activity built from the intent that the
        // compose screen sent.
        click(issue.findViewById(R.id.select_address));
        DynamicIssueAddressActivity places = start(shadowOf(issue).getNextStartedActivity(), DynamicIssueAddressActivity.class);
        final RecyclerView found = (RecyclerView) places.findViewById(R.id.map_search_list);
        // More than one row means the nearby search has returned at least one place after the
        // no-place row.
        waitFor(() -> found.getAdapter().getItemCount() > 1);
        // the user is in Beijing (the location stand-in): the first row offers no place, then the nearest
        assertEquals("不显示位置", text(HomeTest.row(found, 0), R.id.location_search_item_name));
        assertEquals("天安门广场", text(HomeTest.row(found, 1), R.id.location_search_item_name));

        // a place picked, then the first row: the post has no place
        HomeTest.tapRow(found, 1);
        // Tapping row 0 after row 1 moves the pick back to no place, and the compose screen shows
        // the no-place label.
        HomeTest.tapRow(found, 0);
        // On the place screen the confirm button has the same id as the compose screen's publish
        // button.
        click(places, R.id.dynamic_issue);
        assertEquals("不显示位置", text(issue, R.id.dynamic_issue_location));

        // a place picked, then a keyword that finds nothing: only the first row is left, and the post has no place
        click(issue, R.id.select_address);
        // A place is picked on row 1, and then a search that finds nothing leaves only row 0, so
        // the earlier pick no longer applies when the screen is confirmed.
        DynamicIssueAddressActivity none = start(shadowOf(issue).getNextStartedActivity(), DynamicIssueAddressActivity.class);
        final RecyclerView left = (RecyclerView) none.findViewById(R.id.map_search_list);
        waitFor(() -> left.getAdapter().getItemCount() > 1);
        HomeTest.tapRow(left, 1);
        ((TextView) none.findViewById(R.id.ed_address)).setText("没有这个地方");
        // Searching replaces the list with the keyword results, keeping row 0 in front.
        click(none, R.id.search_address);
        waitFor(() -> left.getAdapter().getItemCount() == 1);
        click(none, R.id.dynamic_issue);
        assertEquals("不显示位置", text(issue, R.id.dynamic_issue_location));

        // a keyword search in the user's city, and the pick moves to the tapped row
        click(issue, R.id.select_address);
        // This time the keyword search returns one place, so the list holds 2 rows.
        DynamicIssueAddressActivity again = start(shadowOf(issue).getNextStartedActivity(), DynamicIssueAddressActivity.class);
        final RecyclerView more = (RecyclerView) again.findViewById(R.id.map_search_list);
        waitFor(() -> more.getAdapter().getItemCount() > 1);
        ((TextView) again.findViewById(R.id.ed_address)).setText("王府井");
        click(again, R.id.search_address);
        waitFor(() -> more.getAdapter().getItemCount() == 2);
        // Tapping row 1 moves the selection mark there, hiding it on row 0.
        HomeTest.tapRow(more, 1);
        assertEquals(View.GONE, HomeTest.row(more, 0).findViewById(R.id.location_search_item_select).getVisibility());
        assertEquals(View.VISIBLE, HomeTest.row(more, 1).findViewById(R.id.location_search_item_select).getVisibility());
        // Confirming closes the place screen and puts the chosen place's full name into the
        // compose screen's location field.
        click(again, R.id.dynamic_issue);
        assertTrue(again.isFinishing());
        assertEquals("北京市王府井步行街", ((TextView) issue.findViewById(R.id.dynamic_issue_location)).getText().toString());

        ((TextView) issue.findViewById(R.id.dynamic_issue_content)).setText("here");
        // Publishing finishes the compose screen; tapping the action tab afterwards shows the
        // feed, which holds this single post with its address.
        click(issue.findViewById(R.id.dynamic_issue));
        waitFor(issue::isFinishing);
        click(main.findViewById(R.id.ll_tab_action));
        waitFor(() -> feed.getAdapter().getItemCount() == 1);
        assertEquals("北京市王府井步行街", text(row(feed, 0), R.id.dynamic_item_address));
    }

    /**
     * A blank compose screen is refused with a toast and stays open, even after the place screen
     * has been opened with no location known.
     */
    @Test
    public void aPostWithNeitherTextNorPictureIsRefused() throws Exception {
        signIn("13900000001");
        // no fix was ever had: the post page and its places still open
        com.amap.api.location.AMapLocationClient.setTestLocation(0, 0, "", "");
        // The test location is set before the main screen opens, so every location request in this
        // test gets zero coordinates.
        MianHomeActivity main = openFeed();
        DynamicIssueActivity issue = compose(main);
        click(issue.findViewById(R.id.select_address));
        // The place screen is started only to show that it opens; the test then goes back to the
        // compose screen without choosing a place.
        start(shadowOf(issue).getNextStartedActivity(), DynamicIssueAddressActivity.class);
        click(issue.findViewById(R.id.dynamic_issue));
        // The app's toast uses a custom layout, so its text is read from the tv_toast view inside
        // the toast's view.
        assertEquals("请输入发布内容", ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView()
                .findViewById(R.id.tv_toast)).getText().toString());
        assertTrue(!issue.isFinishing());
    }

    /**
     * The camera permission is granted up front, so the album goes on to the capture intent once
     * its own permission requests are skipped.
     */
    @Test
    public void aPhotoTakenWithTheCameraIsPublished() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        signIn("13900000001");
        MianHomeActivity main = openFeed();
        final RecyclerView feed = list(main);
        DynamicIssueActivity issue = compose(main);
        // The add control sits in the first cell of the compose grid.
        RecyclerView grid = (RecyclerView) issue.findViewById(R.id.dynamic_issue_recyclerView);
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_iv));
        android.app.Dialog options = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The first entry of the photo_handle array is the option that leads to the camera.
        click(withText(options.getWindow().getDecorView(), issue.getResources().getStringArray(R.array.photo_handle)[0]));
        CommentPhotoActivity album = startForResult(issue, CommentPhotoActivity.class);

        // the camera saves its shot where it was asked to
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(album).getNextStartedActivityForResult();
        // Permission request intents come before the capture intent in the album's list of results
        // asked for, so they are skipped until the capture intent is reached.
        while (camera.intent.getComponent() == null && camera.intent.getAction().endsWith("REQUEST_PERMISSIONS")) {
            camera = shadowOf(album).getNextStartedActivityForResult();
        }
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The picker expects the shot at the file it named, so four bytes are written there before
        // the camera's result is delivered.
        java.nio.file.Files.write(com.lzy.imagepicker.ImagePicker.getInstance().getTakeImageFile().toPath(), new byte[]{1, 2, 3, 4});
        // RESULT_OK with no data intent is enough, because the picker reads the shot from its own
        // file.
        shadowOf(album).receiveResult(camera.intent, android.app.Activity.RESULT_OK, null);
        // The album's result is then passed to the compose screen by hand.
        shadowOf(issue).receiveResult(album.getIntent(), shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // After the shot is added the compose grid holds 2 items.
        assertEquals(2, grid.getAdapter().getItemCount());

        click(issue.findViewById(R.id.dynamic_issue));
        waitFor(issue::isFinishing);
        click(main.findViewById(R.id.ll_tab_action));
        waitFor(() -> feed.getAdapter().getItemCount() == 1);
        // The published post has a picture, so its picture list is visible in the feed row.
        assertEquals(View.VISIBLE, row(feed, 0).findViewById(R.id.dynamic_item_pic_recycler).getVisibility());
    }

    @Test
    public void theCameraAskedForOnceGrantedOpensOnce() throws Exception {
        // No permission is granted here, so choosing the camera first raises a permission request.
        signIn("13900000001");
        DynamicIssueActivity issue = compose(openFeed());
        click(((RecyclerView) issue.findViewById(R.id.dynamic_issue_recyclerView)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.add_iv));
        click(withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                issue.getResources().getStringArray(R.array.photo_handle)[0]));
        // The looper is run so that the permission request is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.Manifest.permission.CAMERA, shadowOf(issue).getLastRequestedPermission().requestedPermissions[0]);
        // The request code is passed back in the granted result, so the screen matches the answer
        // to its own request.
        int code = shadowOf(issue).getLastRequestedPermission().requestCode;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        issue.onRequestPermissionsResult(code, new String[]{android.Manifest.permission.CAMERA},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        // Every intent the compose screen has started is drained until next() returns null, and
        // the album must appear exactly once among them.
        int opened = 0;
        for (Intent sent = next(issue); sent != null; sent = next(issue)) {
            if (sent.getComponent().getClassName().equals(CommentPhotoActivity.class.getName())) opened++;
        }
        assertEquals(1, opened);
    }

    /** Drags the pager by a share of its width (positive: to the right, back a page) and lets it settle. */
    static void swipe(View pager, float share) {
        long t = SystemClock.uptimeMillis();
        // A drag to the right starts at 20% of the width and a drag to the left at 80%, so a share
        // of 0.6 ends at 80% or 20% and stays inside the pager.
        float y = pager.getHeight() / 2f, x = share > 0 ? pager.getWidth() * 0.2f : pager.getWidth() * 0.8f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten MOVE events 10 ms apart each add a tenth of the drag; on a 1000 px pager with
            // share 0.6 the x values run 260, 320 up to 800.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + pager.getWidth() * share * i / 10, y, 0));
        }
        // UP comes 110 ms after DOWN at the full offset, which makes the pager pick the page from
        // the distance and speed of the drag.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + pager.getWidth() * share, y, 0));
        // Sixty rounds of 16 ms give the settling scroll about 960 ms to finish before the page is
        // read.
        for (int i = 0; i < 60; i++) { // the settling scroll runs from draw, which nothing calls here
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            pager.computeScroll();
        }
    }
}
