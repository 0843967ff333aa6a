package com.tradplus.ads.taptap;

import static org.junit.Assert.assertEquals;

import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.util.PrivacyDataInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UserDataCustomControllerTest {

    private final Map<String, Object> params = Map.of("location", false, "imei", "", "device_oaid", "");

    @After
    public void tearDown() {
        PrivacyDataInfo.getInstance().setPrivacyDeviceInfo(false);
    }

    private static List<Object> answers(UserDataCustomController c) {
        return List.of(c.isCanUseLocation(), c.isCanUsePhoneState(), c.isCanUseWifiState(), c.isCanUseWriteExternal(),
                c.alist(), c.isCanUseAndroidId(), String.valueOf(c.getDevOaid()));
    }

    @Test
    public void theKeysPresentTurnCapabilitiesOffOnlyWithDeviceInfoPrivacyOn() {
        assertEquals(List.of(true, true, true, true, true, true, "o1"), answers(new UserDataCustomController(true, "o1", params)));
        PrivacyDataInfo.getInstance().setPrivacyDeviceInfo(true);
        assertEquals(List.of(false, false, true, true, true, true, "null"), answers(new UserDataCustomController(true, "o1", params)));
        assertEquals(List.of(false, false, false, false, false, false, "null"), answers(new UserDataCustomController(false, "o1", null)));
    }

    @Test
    public void theSdkIsInitialisedOnceSoLaterParamsAreNotChecked() {
        List<String> results = new ArrayList<>();
        TPInitMediation.InitCallback callback = new TPInitMediation.InitCallback() {
            public void onSuccess() { results.add("ok"); }
            public void onFailed(String code, String msg) { results.add(msg); }
        };
        TapTapInitManager.getInstance().initSDK(RuntimeEnvironment.getApplication(), null, AdEvents.tpParams("1"), callback);
        TapTapInitManager.getInstance().initSDK(RuntimeEnvironment.getApplication(), null, AdEvents.tpParams("1", "appId", "x"), callback);
        assertEquals(List.of("ok", "ok"), results);
    }
}
