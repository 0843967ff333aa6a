/*
 * Drives the SuperHelper.geApi() facade under Robolectric against a Backend started on port 18231
 * for each test, and checks what reaches the game's listeners. Every listener appends a tagged
 * string to the shared calls list, so each test asserts the exact sequence of callbacks. Most
 * tests first run initAndLogin, which calls init and then login and polls the main looper until a
 * callback lands. The platform side is read and steered through GPApiFactory.api, whose recorded
 * role uploads, pay code and login token the assertions inspect.
 */
package com.mellerel.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPApiStandIn;
import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.common.listen.LogoutListen;
import com.mellerel.common.listen.PayListen;
import com.mellerel.common.listen.PopIndexListen;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class GuopanDoTest {

    /**
     * Shared by all four listeners; entries keep the order in which callbacks arrived, which is
     * what the list assertions compare.
     */
    private final List<String> calls = new ArrayList<>();
    private Backend backend;
    private Activity activity;

    /**
     * A login success is recorded as player id, nick name and link token joined by slashes, so the
     * login test can rebuild the exact entry from the game handle's remark and the platform uin.
     */
    private final PopIndexListen popIndexListen = new PopIndexListen() {
        public void go_index_success(String player_id, String nick_name, String link_token) { calls.add("index:" + player_id + "/" + nick_name + "/" + link_token); }
        public void pay_defeat(String url_pay) { calls.add("index pay_defeat"); }
        public void defeat(String msg) { calls.add("defeat"); }
    };
    /**
     * Records the data handed to the game on logout; a game-initiated logout yields an empty value
     * after the colon.
     */
    private final LogoutListen logoutListen = data -> calls.add("logout:" + data);
    /**
     * Success and pay defeat keep their payload so the pay test can compare the order JSON; the
     * plain defeat is only tagged.
     */
    private final PayListen payListen = new PayListen() {
        public void pay_success(String s) { calls.add("paid:" + s); }
        public void pay_defeat(String s) { calls.add("unpaid:" + s); }
        public void defeat(String s) { calls.add("pay defeat"); }
    };
    private final LogoutGameListen exitListen = new LogoutGameListen() {
        public void confirm() { calls.add("confirm"); }
        public void cancel() { calls.add("cancel"); }
    };

    @Before
    public void setUp() throws Exception {
        // Each test gets a freshly started backend, stopped again in tearDown.
        backend = Backend.start(18231);
        // setup() takes the activity through create, start and resume, so it can show the exit
        // dialog and start the home intent.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // backend is null when a test already stopped it, so it is not stopped twice.
        if (backend != null) backend.stop();
    }

    private void initAndLogin() throws Exception {
        initAndLogin("7");
    }

    private void initAndLogin(String gameId) throws Exception {
        SuperHelper.geApi().init(activity, gameId, popIndexListen, logoutListen);
        SuperHelper.geApi().login();
        // Login completes asynchronously: this waits up to 500 rounds of 10 ms, about 5 s, idling
        // the main looper each round to deliver posted callbacks, and stops as soon as any call is
        // recorded. If nothing arrives it returns quietly and the caller's assertions fail.
        for (int i = 0; i < 500 && calls.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void loginIsCheckedByTheBackendAndKept() throws Exception {
        initAndLogin();
        // The remark kept on the game handle is JSON holding super_user_id and token from the
        // backend's answer.
        JSONObject remark = new JSONObject(SuperHelper.geApi().getGameHandle().getRemark());
        String uin = GPApiFactory.api.getLoginUin();
        assertEquals(List.of("index:" + remark.getString("super_user_id") + "/" + uin + "/" + remark.getString("token")), calls);
        // The backend keeps users keyed as "1/" plus the uin; the token it issued must equal the
        // one kept on the handle.
        assertEquals(backend.superApi.users.get("1/" + uin).get("token"), remark.getString("token"));
    }

    @Test
    public void loginWithTheBackendDownIsADefeat() throws Exception {
        // Stopping the backend before login makes the check fail; nulling the field keeps tearDown
        // from stopping it again.
        backend.stop();
        backend = null;
        initAndLogin();
        assertEquals(List.of("defeat"), calls);
        // A failed check leaves the remark as an empty string rather than null.
        assertEquals("", SuperHelper.geApi().getGameHandle().getRemark());
    }

    @Test
    public void aLoginTheBackendRefusesIsADefeat() throws Exception {
        // An empty game id reaches the running backend, which refuses the login; the handle then
        // holds no joData.
        initAndLogin("");
        assertEquals(List.of("defeat"), calls);
        assertNull(SuperHelper.geApi().getGameHandle().joData);
    }

    @Test
    public void aFailedInitLeavesRoleUploadLogoutAndExitInert() throws Exception {
        // Removing GP_APP_KEY from the package metadata makes init fail. After that no call
        // reaches any listener, the role is still kept on the game handle but nothing is uploaded,
        // and there is no login token.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.remove("GP_APP_KEY");
        SuperHelper.geApi().init(activity, "7", popIndexListen, logoutListen);
        SuperHelper.geApi().login();
        GameInfor infor = role("levelup");
        SuperHelper.geApi().game_info(infor);
        SuperHelper.geApi().logout();
        SuperHelper.geApi().logout_game(exitListen);
        assertEquals(List.of(), calls);
        assertEquals(infor, SuperHelper.geApi().getGameHandle().gameInfor);
        assertNull(GPApiFactory.api.uploaded);
        assertNull(GPApiFactory.api.getLoginToken());
    }

    @Test
    public void roleTypesMapToPlatformTypes() throws Exception {
        initAndLogin();
        GPApiStandIn api = GPApiFactory.api;
        SuperHelper.geApi().game_info(role("createrole"));
        // createrole goes to the created record with type 102, the balance parsed from the money
        // string "12.5" and the power value wrapped as fighting_power JSON; the other types land
        // in uploaded.
        assertEquals(102, api.created.mType);
        assertEquals(12.5f, api.created.mBalance, 0f);
        assertEquals("{\"fighting_power\":\"900\"}", api.created.mExt);
        // Each pair is a role type and its expected platform type; an unknown type such as "other"
        // maps to 0.
        String[][] types = {{"enterserver", "100"}, {"levelup", "101"}, {"other", "0"}};
        for (String[] type : types) {
            SuperHelper.geApi().game_info(role(type[0]));
            assertEquals(Integer.parseInt(type[1]), api.uploaded.mType);
        }
        GameInfor noMoney = role("levelup");
        // Empty money is uploaded as a balance of 0 rather than failing the parse.
        noMoney.setMoney("");
        SuperHelper.geApi().game_info(noMoney);
        assertEquals(0f, api.uploaded.mBalance, 0f);
    }

    @Test
    public void payResultsReachTheListenerOrAToast() throws Exception {
        initAndLogin();
        calls.clear();
        MellerelPay pay = new MellerelPay();
        pay.setGame_order_sn("o42");
        pay.setMoney(6f);
        pay.setCount(1);
        // The first pay runs with the api's initial pay code and yields the unpaid callback. Codes
        // 9 and 1000 only show toasts and add nothing to calls, and code 0 yields paid.
        SuperHelper.geApi().pay(pay, payListen);
        GPApiFactory.api.payCode = 9;
        SuperHelper.geApi().pay(pay, payListen);
        assertEquals("登录装态失效，请重启游戏", ShadowToast.getTextOfLatestToast());
        GPApiFactory.api.payCode = 1000;
        SuperHelper.geApi().pay(pay, payListen);
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        GPApiFactory.api.payCode = 0;
        SuperHelper.geApi().pay(pay, payListen);
        // Both pay callbacks carry the game order sn wrapped as data.order_id.
        String joPay = "{\"data\":{\"order_id\":\"o42\"}}";
        assertEquals(List.of("unpaid:" + joPay, "paid:" + joPay), calls);
    }

    @Test
    public void logoutAndPlatformLogoutOrSwitchReachTheGame() throws Exception {
        initAndLogin();
        calls.clear();
        String joData = SuperHelper.geApi().getGameHandle().joData.toString();
        // Platform logout and account switch each hand the game the stored joData; the game's own
        // logout passes empty data and clears the platform login token.
        GPApiFactory.api.sdkLogout();
        GPApiFactory.api.sdkSwitchAccount();
        SuperHelper.geApi().logout();
        assertEquals(List.of("logout:" + joData, "logout:" + joData, "logout:"), calls);
        assertNull(GPApiFactory.api.getLoginToken());
    }

    @Test
    public void exitConfirmsAfterHomeOrCancels() throws Exception {
        initAndLogin();
        calls.clear();
        // The positive button confirms and starts an intent with the home category; the negative
        // button cancels. Once the activity is finishing, logout_game reports cancel without any
        // button being clicked.
        SuperHelper.geApi().logout_game(exitListen);
        clickExitDialog(AlertDialog.BUTTON_POSITIVE);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        SuperHelper.geApi().logout_game(exitListen);
        clickExitDialog(AlertDialog.BUTTON_NEGATIVE);
        activity.finish();
        SuperHelper.geApi().logout_game(exitListen);
        assertEquals(List.of("confirm", "cancel", "cancel"), calls);
    }

    private static void clickExitDialog(int button) {
        // Idling first lets a dialog posted to the main looper appear before the latest dialog is
        // fetched; idling afterwards delivers the work the click posts.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Every role built here has role id r1, money "12.5" and power "900", which the role test
     * reads back after upload.
     */
    private static GameInfor role(String type) {
        GameInfor infor = new GameInfor();
        infor.setRole_type(type);
        infor.setRole_id("r1");
        infor.setMoney("12.5");
        infor.setPower_value("900");
        return infor;
    }
}
