/*
 * Robolectric tests for PayUtils' order and prop flows against a local Backend on port 18231.
 * Every listener callback is appended to calls as "tag:payload", so each test asserts the full
 * ordered sequence. GPApiFactory.api.payCode sets the channel's pay result. awaitOrder lets a test
 * act on the backend, such as marking an order paid, before the app sees the order's answer.
 */
package com.caldavel.gmsupersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.caldavel.gmsupersdk.constant.NewApi;
import com.caldavel.gmsupersdk.listener.GetPropListener;
import com.caldavel.gmsupersdk.util.FastClickUtil;
import com.flamingo.sdk.access.GPApiFactory;
import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.listen.PayListen;
import com.mellerel.common.listen.PopIndexListen;
import com.mellerel.presenter.SuperHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PayUtilsTest {

    /**
     * Records callbacks in arrival order: paid, unpaid and defeat come from PayListen; got and
     * fail come from GetPropListener.
     */
    private final List<String> calls = new ArrayList<>();
    private Backend backend;
    private Activity activity;

    private final PayListen payListen = new PayListen() {
        public void pay_success(String s) { calls.add("paid:" + s); }
        public void pay_defeat(String s) { calls.add("unpaid:" + s); }
        public void defeat(String s) { calls.add("defeat:" + s); }
    };
    private final GetPropListener propListener = new GetPropListener() {
        public void getPropSuccess(String data) { calls.add("got:" + data); }
        public void getPropFail(String msg) { calls.add("fail:" + msg); }
    };

    @Before
    public void setUp() throws Exception {
        // A fresh backend for each test, so order numbering starts at GM1 every time.
        backend = Backend.start(18231);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Resets the click throttle so the first request in a test is not dropped as a repeat.
        FastClickUtil.clearLastTime();
        SuperHelper.geApi().init(activity, "7", new PopIndexListen() {
            public void go_index_success(String player_id, String nick_name, String link_token) { }
            public void pay_defeat(String url_pay) { }
            public void defeat(String msg) { }
        }, data -> { });
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Logs in on the channel and with the backend, then reports the role. */
    private void login(String roleId) throws Exception {
        // Login must finish, filling joData, before the role is reported; order calls depend on
        // both.
        SuperHelper.geApi().login();
        await(() -> SuperHelper.geApi().getGameHandle().joData != null);
        GameInfor role = new GameInfor();
        // "enterserver" is the role_type reported on entering a server; role id, name and service
        // id are what orders carry.
        role.setRole_type("enterserver");
        role.setRole_id(roleId);
        role.setRole_name("hero");
        role.setRole_level("3");
        role.setService_id("s1");
        role.setService_name("one");
        role.setMoney("0");
        SuperHelper.geApi().game_info(role);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Waits for the backend to make the order, without running the app's answer to it yet. */
    private String awaitOrder() throws InterruptedException {
        for (int i = 0; i < 500 && backend.shopApi.orders.isEmpty(); i++) Thread.sleep(10);
        return backend.shopApi.orders.keySet().iterator().next();
    }

    private static String joPay(String orderId) {
        // Expected pay payload; for example, joPay("GM1") gives {"data":{"order_id":"GM1"}}.
        return "{\"data\":{\"order_id\":\"" + orderId + "\"}}";
    }

    @Test
    public void anOrderPaidOnTheChannelAndCheckedReachesPaySuccess() throws Exception {
        login("r1");
        GPApiFactory.api.payCode = 0;
        PayUtils.reqOrder(activity, "g1", 3, NewApi.ORDER_INDEX, "note", "Gem", "6", payListen);
        String orderId = awaitOrder();
        assertEquals("g1", backend.shopApi.orders.get(orderId).get("good_id"));
        // The order is marked paid before the app runs its check, so the check finds it paid and
        // pay_success fires with the order payload.
        backend.shopApi.markPaid(orderId);
        await(() -> !calls.isEmpty());
        assertEquals(List.of("paid:" + joPay(orderId)), calls);
    }

    @Test
    public void zljjOrderPassesAnUnpaidChannelOnAndAnUncheckedOrderIsADefeat() throws Exception {
        login("r1");
        // payCode is not set in this test before the first call, and that order reaches pay_defeat
        // with GM1's payload.
        PayUtils.reqZLJJOrder(activity, "g1", 3, NewApi.ORDER_INDEX, "note", "Gem", "6", payListen);
        await(() -> calls.size() == 1);
        GPApiFactory.api.payCode = 0;
        // Now the channel pays (0), but the backend order is never marked paid, so the check fails
        // and defeat gets an empty message.
        PayUtils.reqZLJJOrder(activity, "g1", 3, NewApi.ORDER_INDEX, "note", "Gem", "6", payListen);
        await(() -> calls.size() == 2);
        assertEquals(List.of("unpaid:" + joPay("GM1"), "defeat:"), calls);
    }

    @Test
    public void anOrderOnCallerBuiltCommonParamsIsCheckedByItsOrderId() throws Exception {
        login("r1");
        GPApiFactory.api.payCode = 0;
        // The overload that takes a caller-built params map still yields an order (GM1) checked by
        // its order id.
        PayUtils.reqOrder(activity, PayUtils.getCommonParams(), NewApi.ORDER_INDEX, "g2", "Gem", "6", payListen);
        backend.shopApi.markPaid(awaitOrder());
        await(() -> !calls.isEmpty());
        assertEquals(List.of("paid:" + joPay("GM1")), calls);
    }

    @Test
    public void aMissingUserOrRoleIsAParameterError() throws Exception {
        // Without a login, the call stops at a local toast "参数错误" before any request is made.
        PayUtils.reqOrder(activity, "g1", 3, NewApi.ORDER_INDEX, "note", "Gem", "6", payListen);
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Role id "0" is refused the same way, and the backend never gets an order.
        login("0");
        PayUtils.reqZLJJOrder(activity, "g1", 3, NewApi.ORDER_INDEX, "note", "Gem", "6", payListen);
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.shopApi.orders.isEmpty());
    }

    @Test
    public void anOrderRefusedWithCode400ToastsTheServersMsgAndIsADefeat() throws Exception {
        login("r1");
        Map<String, Object> params = PayUtils.getCommonParams();
        // Overriding random with "0" makes the backend refuse the order with code 400 and msg
        // "sign error"; the msg is both toasted and passed to defeat.
        params.put("random", "0");
        PayUtils.reqOrder(activity, params, NewApi.ORDER_INDEX, "g2", "Gem", "6", payListen);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("sign error", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("defeat:sign error"), calls);
    }

    @Test
    public void aPropClaimIsCheckedOrHandedOnRaw() throws Exception {
        login("r1");
        String url = NewApi.BASE_URL + "prop/get";
        // The first claim returns code 200 and the raw body goes to getPropSuccess. The repeat
        // returns 204 and, by default, only the code "204" goes to getPropFail.
        PayUtils.getProp(activity, url, "g1", "note", 2, propListener);
        await(() -> calls.size() == 1);
        FastClickUtil.clearLastTime();
        PayUtils.getProp(activity, url, "g1", "note", 2, propListener);
        await(() -> calls.size() == 2);
        FastClickUtil.clearLastTime();
        // With the extra true argument, the 204 body is handed raw to getPropSuccess, and its msg
        // is toasted.
        PayUtils.getProp(activity, url, "g1", "note", 2, propListener, true);
        await(() -> calls.size() == 3);
        assertEquals(List.of("got:{\"code\":200,\"msg\":\"claimed\",\"data\":{\"good_id\":\"g1\"}}", "fail:204",
                "got:{\"code\":204,\"msg\":\"already claimed\"}"), calls);
        assertEquals("already claimed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDoubleClickIsDroppedAndTheDailyRewardComesOnce() throws Exception {
        login("r1");
        PayUtils.getProp(activity, NewApi.BASE_URL + "prop/get", "g1", "note", 2, propListener);
        // Issued right after getProp, this call falls in the fast-click window and is dropped, so
        // only one callback arrives.
        PayUtils.getDayReward(activity, 2, propListener);
        await(() -> calls.size() == 1);
        FastClickUtil.clearLastTime();
        PayUtils.getDayReward(activity, 2, propListener);
        await(() -> calls.size() == 2);
        FastClickUtil.clearLastTime();
        // A second daily claim is refused, and its msg goes to getPropFail.
        PayUtils.getDayReward(activity, 2, propListener);
        await(() -> calls.size() == 3);
        assertEquals(List.of("got:{\"code\":200,\"msg\":\"claimed\",\"data\":{\"good_id\":\"g1\"}}",
                "got:{\"code\":200,\"msg\":\"claimed\",\"data\":{\"good_id\":\"1\"}}", "fail:already claimed"), calls);
    }
}
