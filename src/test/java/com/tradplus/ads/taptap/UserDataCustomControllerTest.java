/*
 * Checks how UserDataCustomController answers its capability queries, built from the constructor's
 * flag, OAID string and params, with PrivacyDataInfo's device-info privacy switch off and on. The
 * switch lives on a process-wide singleton, so tearDown turns it back off.
 */
package com.tradplus.ads.taptap;

import static org.junit.Assert.assertEquals;

import com.tradplus.ads.base.util.PrivacyDataInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UserDataCustomControllerTest {

    /**
     * The values are false or empty; the test name ties the outcome to which keys are present.
     */
    private final Map<String, Object> params = Map.of("location", false, "imei", "", "device_oaid", "");

    @After
    public void tearDown() {
        PrivacyDataInfo.getInstance().setPrivacyDeviceInfo(false);
    }

    /**
     * String.valueOf turns a null OAID into the text "null", so it can sit in the expected list.
     */
    private static List<Object> answers(UserDataCustomController c) {
        return List.of(c.isCanUseLocation(), c.isCanUsePhoneState(), c.isCanUseWifiState(), c.isCanUseWriteExternal(),
                c.alist(), c.isCanUseAndroidId(), String.valueOf(c.getDevOaid()));
    }

    @Test
    public void theKeysPresentTurnCapabilitiesOffOnlyWithDeviceInfoPrivacyOn() {
        assertEquals(List.of(true, true, true, true, true, true, "o1"), answers(new UserDataCustomController(true, "o1", params)));
        PrivacyDataInfo.getInstance().setPrivacyDeviceInfo(true);
        assertEquals(List.of(false, false, true, true, true, true, "null"), answers(new UserDataCustomController(true, "o1", params)));
        // With the flag false and no params, every capability is false and no OAID is returned,
        // even though "o1" is passed.
        assertEquals(List.of(false, false, false, false, false, false, "null"), answers(new UserDataCustomController(false, "o1", null)));
    }
}
