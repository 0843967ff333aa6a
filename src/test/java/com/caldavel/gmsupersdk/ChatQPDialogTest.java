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

@RunWith(RobolectricTestRunner.class)
public class ChatQPDialogTest {
    private Activity activity;
    private ChatQPDialog chat;
    private Dialog dialog;
    private WebView web;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SuperHelper.geApi().init(activity, "101", null, null);
        SuperHelper.geApi().getGameHandle().joData = new JSONObject().put("super_user_id", "u1").put("token", "t1");
        GMHelper.infor = null;
        chat = new ChatQPDialog(activity, activity, "1", null);
        chat.show("1");
        findViews();
    }

    private void findViews() {
        dialog = ShadowDialog.getLatestDialog();
        web = dialog.findViewById(R.id.web_url);
    }

    private void page(String json) {
        ((SuperKoreaWebJs) shadowOf(web).getJavascriptInterface("superapi")).callAndroidFunction(json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The string handed to the page's CallbackFromAndroid. */
    private String answer() throws Exception {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js.startsWith("javascript:CallbackFromAndroid("));
        return new JSONArray("[" + js.substring(31, js.length() - 1) + "]").getString(0);
    }

    private static String unbase64(String s) {
        return new String(Base64.decode(s, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    @Test
    public void portraitChatLoadsThePageAnswersTheBridgeAndCloses() throws Exception {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, p.gravity);
        assertEquals(dm.heightPixels * 2 / 3, p.height);
        assertEquals("https://groupchat.example/group-chat?ostype=2", shadowOf(web).getLastLoadedUrl());

        page("{\"action\":\"no_such_action\"}");
        assertNull(shadowOf(web).getLastEvaluatedJavascript());

        page("{\"action\":\"get_user_info\",\"data\":\"{\\\"nick\\\":\\\"n1\\\"}\"}");
        JSONObject info = new JSONObject(answer());
        assertEquals("get_user_info", info.getString("action"));
        assertEquals("n1", info.getJSONObject("user_info").getString("nick"));

        page("{\"action\":\"webDidLoad\"}");
        JSONObject value = new JSONObject(unbase64(answer()));
        assertEquals("getSuperUserInfo", value.getString("action"));
        assertEquals("101", value.getString("gameId"));
        JSONObject user = new JSONObject(unbase64(value.getString("data")));
        assertEquals("u1", user.getString("userId"));
        assertEquals("t1", user.getString("token"));
        assertEquals(101, user.getInt("gameId"));
        assertEquals(UTDevice.getUtdid(activity), user.getString("devicesInfo"));

        FloatingView.getInstance(activity).setReadShow(true);
        page("{\"action\":\"close\"}");
        assertFalse(dialog.isShowing());
        assertFalse(FloatingView.getInstance(activity).getShowRead());
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeChatSitsLeftThenRightAfterTheSwitch() {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        assertEquals(Gravity.LEFT, p.gravity);
        assertEquals(dm.widthPixels * 3 / 5, p.width);
        assertEquals("https://groupchat.example/group-chat?ostype=1", shadowOf(web).getLastLoadedUrl());

        dialog.findViewById(R.id.iv_right).performClick();
        p = dialog.getWindow().getAttributes();
        assertEquals(Gravity.RIGHT, p.gravity);
        assertEquals(dm.widthPixels * 7 / 10, p.width);
        findViews();
        assertEquals(dm.widthPixels * 2 / 3, web.getLayoutParams().width);
    }

    @Test
    public void linksOffTheChatHostOpenOutsideAndAChosenFileReachesThePage() throws Exception {
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://groupchat.example/group-chat?room=2"));
        assertEquals("https://groupchat.example/group-chat?room=2", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://shop.example/item");
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://shop.example/item", outside.getDataString());

        Uri[] chosen = new Uri[1];
        ValueCallback<Uri> pageCallback = uri -> chosen[0] = uri;
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        Method openFileChooser = chrome.getClass().getMethod("openFileChooser", ValueCallback.class);
        openFileChooser.setAccessible(true);
        openFileChooser.invoke(chrome, pageCallback);
        assertEquals(101, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        Uri photo = Uri.parse("content://media/external/images/1");
        chat.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, chosen[0]);
    }
}
