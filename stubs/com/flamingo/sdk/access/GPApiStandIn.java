/* Stand-in for the channel platform SDK (com.flamingo.sdk.access), a sign-in and billing service: the plain working platform API. Init needs an app id and key (else 2, config error);
 * login makes a uin once and a new token each time; role reports are kept and answer 0; buy answers unpaid
 * (payCode, UNPAID) unless a test sets payCode to 0; exit shows a two-button dialog (exit 1, close 7,
 * 6 when the activity is gone); sdkLogout/sdkSwitchAccount let a test act as the platform. */
package com.flamingo.sdk.access;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.UUID;

public class GPApiStandIn implements IGPApi {
    /** Not paid: a code outside the platform's parameter-error and login-expired ones. */
    public static final int UNPAID = -3;
    public int payCode = UNPAID;
    private final String uin = String.valueOf(100000 + (int) (Math.random() * 900000));
    private String token;
    private Activity activity;
    private IGPSDKInnerEventObserver observer;
    /** The last role created and the last one uploaded. */
    public GPSDKPlayerInfo created, uploaded;

    public void setLogOpen(boolean open) {
    }

    public void onCreate(Activity activity) {
        this.activity = activity;
    }

    public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
        this.observer = observer;
    }

    public void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv obsv) {
        GPSDKInitResult result = new GPSDKInitResult();
        result.mInitErrCode = TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) ? 2 : 0;
        obsv.onInitFinish(result);
    }

    public void login(Context context, IGPUserObsv obsv) {
        token = UUID.randomUUID().toString();
        obsv.onFinish(new GPUserResult());
    }

    public String getLoginToken() {
        return token;
    }

    public String getLoginUin() {
        return token == null ? null : uin;
    }

    public void createPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
        created = info;
        obsv.onUploadFinish(new GPUploadPlayerInfoResult());
    }

    public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
        uploaded = info;
        obsv.onUploadFinish(new GPUploadPlayerInfoResult());
    }

    public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
        GPPayResult result = new GPPayResult();
        result.mErrCode = payCode;
        obsv.onPayFinish(result);
    }

    public void logout() {
        token = null;
    }

    public void exit(final IGPExitObsv obsv) {
        final GPExitResult result = new GPExitResult();
        if (activity == null || activity.isFinishing()) {
            result.mResultCode = 6;
            obsv.onExitFinish(result);
            return;
        }
        new AlertDialog.Builder(activity).setMessage("退出游戏？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.mResultCode = 1;
                    }
                })
                .setNegativeButton("关闭", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        if (result.mResultCode != 1) result.mResultCode = 7;
                        obsv.onExitFinish(result);
                    }
                }).show();
    }

    /** The platform logged the player out. */
    public void sdkLogout() {
        token = null;
        observer.onSdkLogout();
    }

    /** The player switched account on the platform. */
    public void sdkSwitchAccount() {
        token = UUID.randomUUID().toString();
        observer.onSdkSwitchAccount();
    }
}
