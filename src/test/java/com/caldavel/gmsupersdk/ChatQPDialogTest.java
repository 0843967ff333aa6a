/*
 * Robolectric tests for ChatQPDialog. setUp fakes a logged-in user for game 101 and shows the
 * dialog. Each test then drives the dialog's WebView directly: it calls the JavaScript interface
 * registered as "superapi", drains the main looper, and reads the page's answer out of the last
 * evaluated javascript. The tests cover window placement by orientation, bridge actions (user
 * info, webDidLoad, close), a pay flow against a local Backend, URL routing and the file chooser.
 */
package com.caldavel.gmsupersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.caldavel.gmsupersdk.base.GMHelper;
import com.caldavel.gmsupersdk.floatingview.weight.FloatingView;
import com.caldavel.ut.device.UTDevice;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPApiStandIn;
import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.listen.PopIndexListen;
import com.mellerel.presenter.SuperHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ChatQPDialogTest {
    private Activity activity;
    private ChatQPDialog chat;
    private Dialog dialog;
    private WebView web;

    @Before
    public void setUp() throws Exception {
        // setup() runs the activity through create, start and resume so a dialog can be shown on
        // it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Game id "101" comes back later as gameId in the webDidLoad answer; the listeners ignore
        // every callback.
        SuperHelper.geApi().init(activity, "101", new PopIndexListen() {
            public void go_index_success(String player_id, String nick_name, String link_token) { }
            public void pay_defeat(String url_pay) { }
            public void defeat(String msg) { }
        }, data -> { });
        // Presets joData so the dialog has a user without logging in; webDidLoad reports these
        // values as userId u1 and token t1.
        SuperHelper.geApi().getGameHandle().joData = new JSONObject().put("super_user_id", "u1").put("token", "t1");
        GMHelper.infor = null;
        chat = new ChatQPDialog(activity, activity, "1", null);
        chat.show("1");
        findViews();
    }

    private void findViews() {
        // Run again after the landscape side switch, so that web refers to the view the dialog
        // currently holds.
        dialog = ShadowDialog.getLatestDialog();
        web = dialog.findViewById(R.id.web_url);
    }

    /**
     * Calls the bridge method on the test thread and does not run posted main-thread work; the pay
     * test relies on this to step in before the app reacts.
     */
    private void call(String json) {
        ((SuperKoreaWebJs) shadowOf(web).getJavascriptInterface("superapi")).callAndroidFunction(json);
    }

    private void page(String json) {
        call(json);
        // Drains the main looper so that whatever the bridge posted, such as the
        // evaluateJavascript answer, has run before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The string handed to the page's CallbackFromAndroid. */
    private String answer() throws Exception {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js.startsWith("javascript:CallbackFromAndroid("));
        // The prefix "javascript:CallbackFromAndroid(" is 31 characters long. For js
        // `javascript:CallbackFromAndroid("a\"b")` the substring is `"a\"b"`; wrapping it in []
        // lets JSONArray parse and unescape the literal, so getString(0) returns a"b.
        return new JSONArray("[" + js.substring(31, js.length() - 1) + "]").getString(0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 tries of 10 ms, about 5 s. The main looper is idled each time so results
        // posted from background threads get delivered. On timeout it returns quietly and the
        // following assertions fail.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String unbase64(String s) {
        return new String(Base64.decode(s, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    @Test
    public void portraitChatLoadsThePageAnswersTheBridgeAndCloses() throws Exception {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, p.gravity);
        // Portrait sits at the bottom at two-thirds of the screen height; with heightPixels 800,
        // integer division gives 533.
        assertEquals(dm.heightPixels * 2 / 3, p.height);
        assertEquals("https://groupchat.example/group-chat?ostype=2", shadowOf(web).getLastLoadedUrl());

        page("{\"action\":\"no_such_action\"}");
        // An unknown action produces no evaluated javascript at all.
        assertNull(shadowOf(web).getLastEvaluatedJavascript());

        // data is a JSON string inside the outer JSON, hence the double escaping. The answer
        // echoes the action and puts data's object under user_info.
        page("{\"action\":\"get_user_info\",\"data\":\"{\\\"nick\\\":\\\"n1\\\"}\"}");
        JSONObject info = new JSONObject(answer());
        assertEquals("get_user_info", info.getString("action"));
        assertEquals("n1", info.getJSONObject("user_info").getString("nick"));

        page("{\"action\":\"webDidLoad\"}");
        // The answer is Base64 of JSON whose data field is again Base64 JSON, so it is decoded
        // twice. gameId is the string "101" in the outer JSON and the int 101 in the inner one.
        JSONObject value = new JSONObject(unbase64(answer()));
        assertEquals("getSuperUserInfo", value.getString("action"));
        assertEquals("101", value.getString("gameId"));
        JSONObject user = new JSONObject(unbase64(value.getString("data")));
        assertEquals("u1", user.getString("userId"));
        assertEquals("t1", user.getString("token"));
        assertEquals(101, user.getInt("gameId"));
        assertEquals(UTDevice.getUtdid(activity), user.getString("devicesInfo"));

        // The read flag is set first so the test can see close clear it.
        FloatingView.getInstance(activity).setReadShow(true);
        page("{\"action\":\"close\"}");
        assertFalse(dialog.isShowing());
        assertFalse(FloatingView.getInstance(activity).getShowRead());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPayActionOrdersAndReportsPaySuccessOrFailToThePage() throws Exception {
        // Runs the local backend on port 18231. The finally block stops it even if an assertion
        // fails, so later tests can bind the port.
        Backend backend = Backend.start(18231);
        try {
            // joData is cleared and refilled by a real login against the backend, replacing
            // setUp's preset user.
            SuperHelper.geApi().getGameHandle().joData = null;
            SuperHelper.geApi().login();
            await(() -> SuperHelper.geApi().getGameHandle().joData != null);
            GameInfor role = new GameInfor();
            role.setRole_id("r1");
            role.setRole_name("hero");
            role.setService_id("s1");
            SuperHelper.geApi().getGameHandle().setData(role);
            String pay = "{\"action\":\"pay_action\",\"data\":\"{\\\"goodId\\\":\\\"g1\\\",\\\"menuId\\\":\\\"3\\\",\\\"goodName\\\":\\\"Gem\\\",\\\"remark\\\":\\\"note\\\",\\\"money\\\":\\\"6\\\"}\"}";

            GPApiFactory.api.payCode = 0;
            call(pay);
            // Polls the backend without idling the main looper, so the app's answer to the order
            // is not processed before markPaid.
            for (int i = 0; i < 500 && backend.shopApi.orders.isEmpty(); i++) Thread.sleep(10);
            // The backend numbers orders GM1, GM2 and so on, so the first order here is GM1.
            assertEquals("g1", backend.shopApi.orders.get("GM1").get("good_id"));
            backend.shopApi.markPaid("GM1");
            // Only now does the main looper run: the app checks the paid order and reports
            // pay_success to the page.
            await(() -> shadowOf(web).getLastEvaluatedJavascript() != null);
            JSONObject paid = new JSONObject(answer());
            assertEquals("pay_success", paid.getString("action"));
            assertEquals("GM1", paid.getJSONObject("data").getJSONObject("data").getString("order_id"));

            // With UNPAID as the channel result, the second order, GM2, ends as pay_fail.
            GPApiFactory.api.payCode = GPApiStandIn.UNPAID;
            page(pay);
            // Waits for pay_fail specifically, because the last evaluated javascript still holds
            // the earlier pay_success.
            await(() -> shadowOf(web).getLastEvaluatedJavascript().contains("pay_fail"));
            JSONObject unpaid = new JSONObject(answer());
            assertEquals("pay_fail", unpaid.getString("action"));
            assertEquals("GM2", unpaid.getJSONObject("data").getJSONObject("data").getString("order_id"));
        } finally {
            backend.stop();
        }
    }

    /**
     * The "land" qualifier runs this test in landscape.
     */
    @Test
    @Config(qualifiers = "land")
    public void landscapeChatSitsLeftThenRightAfterTheSwitch() {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        assertEquals(Gravity.LEFT, p.gravity);
        // Landscape starts on the left at three-fifths of the width; with widthPixels 800 that is
        // 480. The url carries ostype=1 instead of portrait's 2.
        assertEquals(dm.widthPixels * 3 / 5, p.width);
        assertEquals("https://groupchat.example/group-chat?ostype=1", shadowOf(web).getLastLoadedUrl());

        // The side switch moves the window right and widens it to seven-tenths (560 of 800), while
        // the WebView takes two-thirds of the screen width.
        dialog.findViewById(R.id.iv_right).performClick();
        p = dialog.getWindow().getAttributes();
        assertEquals(Gravity.RIGHT, p.gravity);
        assertEquals(dm.widthPixels * 7 / 10, p.width);
        findViews();
        assertEquals(dm.widthPixels * 2 / 3, web.getLayoutParams().width);
    }

    @Test
    public void linksOffTheChatHostOpenOutsideAChosenFileReachesThePageAndACaptureOpensTheChooser() throws Exception {
        // A link on the chat host is consumed (true) and loaded in the same WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://groupchat.example/group-chat?room=2"));
        assertEquals("https://groupchat.example/group-chat?room=2", shadowOf(web).getLastLoadedUrl());
        // A link on any other host leaves the WebView as an ACTION_VIEW intent to the system.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://shop.example/item");
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://shop.example/item", outside.getDataString());

        // A one-slot array, because the lambda can only write to an effectively final variable.
        Uri[] chosen = new Uri[1];
        ValueCallback<Uri> pageCallback = uri -> chosen[0] = uri;
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // Called reflectively because the static type WebChromeClient does not expose
        // openFileChooser(ValueCallback) to compile against.
        Method openFileChooser = chrome.getClass().getMethod("openFileChooser", ValueCallback.class);
        openFileChooser.setAccessible(true);
        openFileChooser.invoke(chrome, pageCallback);
        assertEquals(101, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        Uri photo = Uri.parse("content://media/external/images/1");
        // Feeding the result back under request code 101 with RESULT_OK delivers the picked Uri to
        // the page's callback.
        chat.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, chosen[0]);

        // A capture-enabled image request is accepted (true) and also opens a chooser under
        // request code 101.
        assertTrue(chrome.onShowFileChooser(web, uris -> { }, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return true; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        }));
        assertEquals(101, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }
}
