/*
 * Checks GDTCustomController's five privacy answers for params holding privacy_useragree and mac.
 * With PrivacyDataInfo's device-info switch off all five are true; with it on, the agreement and
 * MAC answers turn false while the rest stay true. tearDown restores the switch.
 */
package com.tradplus.ads.txadnet;

import static org.junit.Assert.assertEquals;

import com.tradplus.ads.base.util.PrivacyDataInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GDTCustomControllerTest {

    @After
    public void tearDown() {
        PrivacyDataInfo.getInstance().setPrivacyDeviceInfo(false);
    }

    private static List<Boolean> answers(GDTCustomController c) {
        return List.of(c.getAgreePrivacyStrategy(), c.isCanUseMacAddress(), c.isCanUseAndroidId(), c.isCanUseDeviceId(), c.isCanReadAppList());
    }

    @Test
    public void theKeysPresentTurnCapabilitiesOffOnlyWithDeviceInfoPrivacyOn() {
        Map<String, Object> params = Map.of("privacy_useragree", true, "mac", true);
        assertEquals(List.of(true, true, true, true, true), answers(new GDTCustomController(params)));
        PrivacyDataInfo.getInstance().setPrivacyDeviceInfo(true);
        assertEquals(List.of(false, false, true, true, true), answers(new GDTCustomController(params)));
    }
}
