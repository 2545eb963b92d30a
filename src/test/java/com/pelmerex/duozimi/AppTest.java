package com.pelmerex.duozimi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelmerex.duozimi.config.AppConfig;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.user.UserProfile;
import com.pelmerex.duozimi.module.order.PayActivity;
import com.pelmerex.duozimi.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests that talk to the replacement server: one fresh server a test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        newRun();
        server = new ReplacementServer(0);
        server.start();
        AppConfig.serverUrl = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Sets back what lives in static fields, as a new run of the app would find it: the tests of a
     * sandbox share its classes, while each test gets new preferences and a new main looper.
     */
    public static void newRun() throws Exception {
        setStatic(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
        setStatic(UserInfo.class, "instance", null);
        setStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        setStatic(com.pelmerex.duozimi.module.main.MianHomeActivity.class, "firstLaunch", true);
        com.pelmerex.duozimi.dialog.LoadingDialog.dialog = null;
        com.pelmerex.duozimi.module.matching.MatchTypeDialog.dialog = null;
        com.amap.api.location.AMapLocationClient.setTestLocation(39.9042, 116.4074, "北京市", "北京市东城区");
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        java.lang.reflect.Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Points the app at a local port where nothing listens, so its requests fail on the network. */
    protected static void serverUnreachable() throws java.io.IOException {
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            AppConfig.serverUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view that is shown, as a user can, and runs the main looper (ButterKnife takes the next tap only after it runs). */
    protected static void click(View view) {
        assertTrue("tapped a view that is not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row at a position of a list or grid, where it is shown. */
    protected static void tapItem(android.widget.AdapterView<?> list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue("tapped a row that is not shown", row != null && row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
        list.performItemClick(row, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view inside the root (a dialog's or popup's rows and buttons) that shows the text, or null. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        assertTrue("typed into a view that is not shown", activity.findViewById(id).isShown());
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The next screen that the activity started, past permission requests (they name no component). */
    protected static Intent next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** The text of the latest toast (ToastUtils shows its own view). */
    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** Starts the activity that the intent names, as the system would. */
    public static <T extends Activity> T start(Intent intent, Class<T> cls) {
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Calls the server as the app does (signed form post) and returns the reply's data. */
    protected JsonObject call(String path, String... fields) throws Exception {
        String random = "abcdefgh";
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        URL url = new URL(server.url() + "api/" + path + "?timestamp=" + time + "&randomstr=" + random
                + "&sign=" + ReplacementServer.sign(random, time));
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            JsonObject reply = new Gson().fromJson(scanner.useDelimiter("\\A").next(), JsonObject.class);
            assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
            return reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : null;
        }
    }

    /** The user places an order of the service for the hours, an hour from now; answers the pay screen's intent as PlaceOrderActivty opens it. */
    protected Intent placedOrderToPay(int userId, int service, int hours) throws Exception {
        JsonObject order = call("order/add_order", "address", "北京", "begintime", String.valueOf(System.currentTimeMillis() / 1000 + 3600),
                "hoursnum", String.valueOf(hours), "message", "", "singleid", String.valueOf(service), "userid", String.valueOf(userId),
                "latitudes", "39.9", "longitude", "116.4");
        return new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("price", "" + order.get("price").getAsInt())
                .putExtra("orderno", order.get("order_no").getAsString())
                .putExtra("orderid", "" + order.get("orderid").getAsInt())
                .putExtra("serviceId", service);
    }

    /** Registers a user at the server and signs the app in as that user. */
    protected UserInfo signIn(String phone) throws Exception {
        call("user/send_code", "phone", phone);
        JsonObject data = call("user/register", "phone", phone, "code", server.lastSmsCode(phone), "password", "secret1", "device", "2");
        UserInfo user = UserInfo.getInstance();
        user.loadUserData(new Gson().fromJson(data, UserProfile.class));
        user.setUserType(1);
        user.save();
        return user;
    }

    /** Registers another user (not signed in) who offers a service in the city; returns the user's id. */
    protected int offer(String phone, String city, int labelid) throws Exception {
        return offer(phone, city, labelid, 60, "39.9");
    }

    /** Same, at a price and a latitude of its own. */
    protected int offer(String phone, String city, int labelid, int price, String latitude) throws Exception {
        call("user/send_code", "phone", phone);
        JsonObject user = call("user/register", "phone", phone, "code", server.lastSmsCode(phone), "password", "secret1", "device", "2");
        int id = user.get("id").getAsInt();
        server.setAuthStatus(id, 1);
        call("service/save", "userid", String.valueOf(id), "serviceid", "-1", "labelid", String.valueOf(labelid),
                "city_name", city, "price", String.valueOf(price), "single_content", "offer of " + phone, "single_time_interval", "10:00-20:00",
                "single_type", "2", "address", city, "sing_latitude", latitude, "sing_longitude", "116.4", "long_time_limit", "2");
        return id;
    }
}
