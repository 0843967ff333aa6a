/*
 * Tests callAndroidFunction, which parses a JSON message and picks a callback by its "action"
 * field. Each callback records a tag plus its arguments, so the assertion checks both the routing
 * and the argument order.
 */
package com.caldavel.gmsupersdk.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SuperKoreaAdsWebJsTest {

    private final List<String> calls = new ArrayList<>();
    private final SuperKoreaAdsWebJs bridge = new SuperKoreaAdsWebJs(new SuperKoreaAdsWebJs.OnSuperWebAdsJsCallback() {
        public void ongetSuperUserInfo(String s) { calls.add("userInfo:" + s); }
        public void onGetUserInfo(String s) { calls.add("state:" + s); }
        public void webPayMsgInfo(String d, String t) { calls.add("payMsg:" + d + "/" + t); }
        public void onPayMsgInfo(String d) { calls.add("webPay:" + d); }
        public void onPayAction(String g, String m, String n, String r, String money) { calls.add("pay:" + g + "/" + m + "/" + n + "/" + r + "/" + money); }
        public void onGoGm(String d) { calls.add("gm:" + d); }
        public void playAds(String o, String a) { calls.add("ads:" + o + "/" + a); }
        public void playAdsZp(String o, String a) { calls.add("zp:" + o + "/" + a); }
        public void playAdsLucky(String o, String a) { calls.add("lucky:" + o + "/" + a); }
        public void playClose() { calls.add("close"); }
    });

    @Test
    public void eachActionReachesItsCallback() {
        // Here data is a JSON string nested inside the message. Its fields reach onPayAction in
        // this order: goodId, menuId, goodName, remark, money.
        bridge.callAndroidFunction("{\"action\":\"pay_action\",\"data\":\"{\\\"goodId\\\":\\\"g1\\\",\\\"menuId\\\":\\\"m1\\\",\\\"goodName\\\":\\\"gem\\\",\\\"remark\\\":\\\"r\\\",\\\"money\\\":\\\"6\\\"}\"}");
        // The three ad actions take data as an object and pass its orderSn and adsId.
        bridge.callAndroidFunction("{\"action\":\"playAds\",\"data\":{\"orderSn\":\"o1\",\"adsId\":\"a1\"}}");
        bridge.callAndroidFunction("{\"action\":\"playAdsZp\",\"data\":{\"orderSn\":\"o2\",\"adsId\":\"a2\"}}");
        bridge.callAndroidFunction("{\"action\":\"playAdsLucky\",\"data\":{\"orderSn\":\"o3\",\"adsId\":\"a3\"}}");
        // pay_success, pay_fail and game_close each call onGetUserInfo with their own action name.
        bridge.callAndroidFunction("{\"action\":\"pay_success\"}");
        bridge.callAndroidFunction("{\"action\":\"pay_fail\"}");
        bridge.callAndroidFunction("{\"action\":\"game_close\"}");
        bridge.callAndroidFunction("{\"action\":\"close\"}");
        bridge.callAndroidFunction("{\"action\":\"gotoGM\",\"data\":\"gmdata\"}");
        // webDidLoad calls ongetSuperUserInfo with the fixed string "resultStr".
        bridge.callAndroidFunction("{\"action\":\"webDidLoad\"}");
        bridge.callAndroidFunction("{\"action\":\"webPayAction\",\"data\":\"wp\"}");
        // webPayMsgInfo takes data and a sibling "type" field as its two arguments.
        bridge.callAndroidFunction("{\"action\":\"webPayMsgInfo\",\"data\":\"d\",\"type\":\"t\"}");
        assertEquals(List.of("pay:g1/m1/gem/r/6", "ads:o1/a1", "zp:o2/a2", "lucky:o3/a3", "state:pay_success",
                "state:pay_fail", "state:game_close", "close", "gm:gmdata", "userInfo:resultStr", "webPay:wp",
                "payMsg:d/t"), calls);
    }

    @Test
    public void incompleteUnknownOrInvalidInputReachesNoCallback() {
        // A missing data field, a missing orderSn, an unknown action, a missing action and
        // non-JSON text each reach no callback and throw nothing.
        bridge.callAndroidFunction("{\"action\":\"pay_action\"}");
        bridge.callAndroidFunction("{\"action\":\"playAds\",\"data\":{\"adsId\":\"a1\"}}");
        bridge.callAndroidFunction("{\"action\":\"unknown\"}");
        bridge.callAndroidFunction("{\"data\":\"x\"}");
        bridge.callAndroidFunction("not json");
        assertEquals(List.of(), calls);
    }
}
