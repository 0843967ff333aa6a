/*
 * Returns the SIM operator name reported by the telephony service; on Android this is an empty
 * string when none is known.
 */
package com.zalvetia.sdk.tool;

import android.content.Context;
import android.telephony.TelephonyManager;

public class CarrierNameProvider {
    /**
     * 本机 SIM 卡的运营商名称
     */
    public static String getCarrierName(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperatorName();
    }
}
