/*
 * Answers the Sigmob SDK's device-data callbacks from a user-agreement flag, a given OAID and a
 * parameter map. The constructor sets five flags once, and each overridden check returns the
 * WindCustomController default only while userAgree and its flag are both true, otherwise false.
 * The location, IMEI and installed-package getters always return null.
 */
package com.tradplus.ads.sigmob;

import android.content.pm.PackageInfo;
import android.location.Location;
import android.util.Log;

import com.sigmob.windad.WindCustomController;
import com.tradplus.ads.base.util.PrivacyDataInfo;

import java.util.List;
import java.util.Map;

public class SigmobCustomController extends WindCustomController {

    private boolean userAgree ;

    /**
     * Every flag starts true and only the constructor sets it false, so a null map leaves each
     * check falling through to the parent.
     */
    private boolean forbidReadAppInstallList = true;
    private boolean forbidUselocation = true;
    private boolean forbidIMEI = true;
    private boolean forbidOAID = true;
    private boolean forbidDeviceId = true;
    private String oaid;

    private static final String TAG = "PrivacyDataInfo";
    public SigmobCustomController(boolean userAgree, String oaid, Map<String, Object> userParams) {
        this.userAgree = userAgree;
        this.oaid = oaid;
        // Only key presence counts, so a key mapped to null still clears its flag; nothing changes
        // unless PrivacyDataInfo reports isPrivacyDeviceInfo.
        if( userParams != null && PrivacyDataInfo.getInstance().isPrivacyDeviceInfo()){
            if (userParams.containsKey(SigmobConstant.LOCATION)) {
                forbidUselocation = false;
            }

            if (userParams.containsKey(SigmobConstant.IMEI)) {
                forbidIMEI = false;
            }
            if (userParams.containsKey(SigmobConstant.OAID)) {
                forbidOAID = false;
            }
            if (userParams.containsKey(SigmobConstant.ANDROID_ID)) {
                forbidDeviceId = false;
            }
            if (userParams.containsKey(SigmobConstant.APP_INSTALL_LIST)) {
                forbidReadAppInstallList = false;
            }
            Log.i(TAG, "SigmobCustomController LOCATION : "+forbidUselocation + ", IMEI :"+ forbidIMEI +", ANDROID_ID :"+forbidDeviceId +",APP_INSTALL_LIST :"+forbidReadAppInstallList);
        }

    }

    @Override
    public boolean isCanUseLocation(){
        // Example: userAgree true and no LOCATION key gives the parent's answer; a LOCATION key
        // gives false.
        if(userAgree && forbidUselocation){
            return super.isCanUseLocation();
        }else{
            return false;
        }

    }

    @Override
    public Location getLocation(){
        return null;
    }

    @Override
    public boolean isCanUsePhoneState(){
        // Needs both forbidIMEI and forbidOAID, so either an IMEI or an OAID key alone makes this
        // false.
        if (userAgree && forbidIMEI && forbidOAID) {
            return super.isCanUsePhoneState();
        }else{
            return false;
        }
    }

    @Override
    public String getDevImei(){
        return null;
    }

    @Override
    public String getDevOaid(){
        // Returns the constructor's oaid, possibly null, while both hold; otherwise the parent's
        // value is used rather than a fixed one.
        if(userAgree && forbidOAID){
            return oaid;
        }
        return super.getDevOaid();
    }

    @Override
    public boolean isCanUseAndroidId(){
        if(userAgree && forbidDeviceId) {
            return super.isCanUseAndroidId();
        }else{
            return false;
        }
    }

    @Override
    public boolean isCanUseAppList(){
        if(userAgree && forbidReadAppInstallList){
            return super.isCanUseAppList();
        }else{
            return false;
        }
    }

    @Override
    public List<PackageInfo> getInstallPackageInfoList(){
        return null;
    }
}
