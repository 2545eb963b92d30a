package com.pelmerex.duozimi;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelmerex.duozimi.module.order.PayActivity;
import com.pelmerex.duozimi.modle.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders: paying for a placed order. */
public class OrderTest extends AppTest {

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** Another user offers a service at 40 yuan a time; answers the service id. */
    private int provider() throws Exception {
        call("user/send_code", "phone", "13900000001");
        JsonObject p = call("user/register", "phone", "13900000001", "code", server.lastSmsCode("13900000001"), "password", "secret1", "device", "2");
        int id = p.get("id").getAsInt();
        server.setAuthStatus(id, 1);
        call("service/save", "userid", String.valueOf(id), "serviceid", "-1", "labelid", "201", "price", "40",
                "single_type", "1", "city_name", "北京");
        return 1;
    }

    @Test
    public void anOrderIsPaidFromTheBalanceWhichIsRefusedWhenTooLow() throws Exception {
        int service = provider();
        UserInfo me = signIn("13800000011");
        String uid = String.valueOf(me.getSex());
        JsonObject order = call("order/add_order", "address", "北京", "begintime", String.valueOf(System.currentTimeMillis() / 1000 + 3600),
                "hoursnum", "1", "message", "", "singleid", String.valueOf(service), "userid", uid, "latitudes", "39.9", "longitude", "116.4");
        // as PlaceOrderActivty opens the pay screen
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("price", "" + order.get("price").getAsInt())
                .putExtra("orderno", order.get("order_no").getAsString())
                .putExtra("orderid", "" + order.get("orderid").getAsInt())
                .putExtra("serviceId", service);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        waitFor(() -> "0.00".equals(((TextView) pay.findViewById(R.id.tv_money)).getText().toString()));
        pay.findViewById(R.id.tv_play).performClick();
        assertEquals("余额不足，请充值或选择其他支付", toast());
        assertFalse(pay.isFinishing());

        call("wallet/recharge", "money", "50", "cdate", "0", "pay_type", "1", "userid", uid);
        server.markPaid(server.lastPayNo(me.getSex()));
        PayActivity again = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        waitFor(() -> "50.00".equals(((TextView) again.findViewById(R.id.tv_money)).getText().toString()));
        again.findViewById(R.id.tv_play).performClick();
        assertFalse(again.isFinishing()); // not before the server answers
        waitFor(again::isFinishing);
        assertEquals("支付成功", toast());
        assertEquals(1005, shadowOf(again).getResultCode());
        assertEquals("10.00", call("user/show_balance", "device", "android", "userid", uid).get("user_balance").getAsString());
    }
}
