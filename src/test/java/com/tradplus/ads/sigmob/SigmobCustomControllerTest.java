/*
 * Checks that SigmobCustomController turns capabilities off from the keys present only when the
 * shared device-info privacy flag is on, and that without user agreement every capability is off
 * and no OAID is returned.
 */
package com.tradplus.ads.sigmob;

import static org.junit.Assert.assertEquals;

import com.tradplus.ads.base.util.PrivacyDataInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SigmobCustomControllerTest {

    private final Map<String, Object> params = Map.of("oaid", true, "location", true);

    @After
    public void tearDown() {
        PrivacyDataInfo.getInstance().setPrivacyDeviceInfo(false);
    }

    private static List<Object> answers(SigmobCustomController c) {
        // The OAID goes through String.valueOf because List.of rejects null elements.
        return List.of(c.isCanUseLocation(), c.isCanUsePhoneState(), c.isCanUseAndroidId(), c.isCanUseAppList(), String.valueOf(c.getDevOaid()));
    }

    @Test
    public void theKeysPresentTurnCapabilitiesOffOnlyWithDeviceInfoPrivacyOnAndUserAgreement() {
        assertEquals(List.of(true, true, true, true, "o1"), answers(new SigmobCustomController(true, "o1", params)));
        PrivacyDataInfo.getInstance().setPrivacyDeviceInfo(true);
        // Flag on with agreement: location and phone state off, Android id and app list on, OAID
        // withheld.
        assertEquals(List.of(false, false, true, true, "null"), answers(new SigmobCustomController(true, "o1", params)));
        assertEquals(List.of(false, false, false, false, "null"), answers(new SigmobCustomController(false, "o1", null)));
    }
}
