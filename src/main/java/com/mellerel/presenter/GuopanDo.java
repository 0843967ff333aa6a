/*
 * Bridges the DoHandle game-side calls to the Flamingo IGPApi. login() obtains the API
 * asynchronously, configures it and registers GuopanInnerObserver, then initSDK() initializes it
 * with the GP_APP_ID and GP_APP_KEY manifest meta-data. Only an init code of 0 sets mIsInitSuc and
 * starts the SDK login, whose success hands the token and uin to the inherited login. game_info,
 * logout and logout_game do SDK work only once mIsInitSuc is true, while child_pay calls mIGPApi
 * directly and so needs login() to have delivered it first. Results reach the game through
 * inherited send_* methods, toasts or a LogoutGameListen, and the activity hooks only log.
 */
package com.mellerel.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.flamingo.sdk.access.Callback;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.superutil.Constant;
import com.mellerel.superutil.LogUtil;
import com.mellerel.superutil.ManifestManage;

import org.json.JSONException;
import org.json.JSONObject;

public class GuopanDo extends DoHandle{

    /**
     * Kept as a field so the asynchronous exit callback can reach it; each logout_game call
     * replaces it.
     */
    private LogoutGameListen logoutGameListen;
    /**
     * Stays null until the GPApiFactory callback in login() assigns it, so every method that
     * dereferences it depends on login() having run and called back.
     */
    private IGPApi mIGPApi;
    public GuopanDo(Activity activity) {
        super(activity);
    }

    /**
     * Set to true only in the init-success branch and never reset in this class; it gates the
     * player upload, logout and exit paths.
     */
    private boolean mIsInitSuc;

    /**
     * Precondition: mIGPApi must already be assigned; it is only called from login()'s factory
     * callback, after setLogOpen, onCreate and the observer registration.
     */
    private void initSDK() {
        ManifestManage manifestManage = ManifestManage.init(activity);

        // The app id and key are read from the manifest meta-data under GP_APP_ID and GP_APP_KEY,
        // so a missing entry reaches initSdk as whatever meta_data returns for it.
        mIGPApi.initSdk(activity, manifestManage.meta_data("GP_APP_ID"), manifestManage.meta_data("GP_APP_KEY"), new IGPSDKInitObsv() {
            @Override
            public void onInitFinish(GPSDKInitResult sdkInitResult)
            {
                LogUtil.w(Constant.tagWarn,"GPSDKInitResult mInitErrCode: "+ sdkInitResult.mInitErrCode);
                LogUtil.w(Constant.tagWarn,"loginToken"+mIGPApi.getLoginToken());
                // Codes 1 to 3 are only logged, with no retry and no callback to the game; any
                // other code matches no case and is silently dropped.
                switch (sdkInitResult.mInitErrCode)
                {
                    case 0: // 初始化回调:初始化成功
                        LogUtil.w(Constant.tagWarn,"初始化回调:初始化成功");
                        mIsInitSuc = true;
                        //登录果盘
                        mIGPApi.login(activity.getApplication(), new IGPUserObsv() {
                            @Override
                            public void onFinish(GPUserResult gpUserResult) {
                                switch (gpUserResult.mErrCode) {
                                    case 0: // 登录成功
                                        LogUtil.w(Constant.tagWarn, "果盘登录成功");
                                        // Passes the SDK login token first and the uin second to
                                        // the three-argument login inherited from DoHandle, with
                                        // an empty third argument.
                                        login(mIGPApi.getLoginToken(), mIGPApi.getLoginUin(), "");
                                        break;
                                    // A failed login is only logged; the game receives no
                                    // notification from this branch.
                                    case 1: // 登录失败
                                        LogUtil.w(Constant.tagWarn, "果盘登录失败");
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        break;
                    case 1: // 初始化回调:初始化网络错误
                        LogUtil.w(Constant.tagWarn,"初始化回调:初始化网络错误");
                        break;
                    case 2: // 初始化回调:初始化配置错误
                        LogUtil.w(Constant.tagWarn,"初始化回调:初始化配置错误");
                        break;
                    case 3: // 初始化回调:游戏需要更新
                        LogUtil.w(Constant.tagWarn,"初始化回调:游戏需要更新");
                        break;
                }
            }
        });
    }

    @Override
    public void set_game_id(String game_id) {
        LogUtil.w(Constant.tagWarn,"set_game_id:"+game_id);
    }

    @Override
    public void set_package_name(String package_name) {
        LogUtil.w(Constant.tagWarn,"set_package_name:"+package_name);
    }

    @Override
    public void login() {
        LogUtil.w(Constant.tagWarn,"login");
        // The API object arrives in a callback, so all setup that needs it, including initSDK,
        // runs inside onCallBack rather than after this call returns.
        GPApiFactory.getGPApiForMarshmellow(activity,new Callback() {
            @Override
            public void onCallBack(IGPApi api) {
                mIGPApi = api;
                mIGPApi.setLogOpen(false); // 关闭日志，需在调用initSdk接口前调用
                mIGPApi.onCreate(activity); // 调用onCreate方法

                //登出和切换账号是一样的效果
                mIGPApi.setSDKInnerEventObserver(new GuopanInnerObserver(GuopanDo.this));
                initSDK();
            }
        });
    }



    @Override
    public void game_info(GameInfor infor) {
        LogUtil.w(Constant.tagWarn,"game_info");

        // The data is handed to setData before the init check, so it is stored even when nothing
        // is uploaded to the SDK.
        setData(infor);
        if(mIsInitSuc) {
            GPSDKPlayerInfo gpsdkPlayerInfo = new GPSDKPlayerInfo();

            // Maps the role type to an SDK type code: "createrole" gives 102, "enterserver" 100
            // and "levelup" 101; any other string leaves mType at the value GPSDKPlayerInfo starts
            // with.
            if (TextUtils.equals(infor.getRole_type(), "createrole")) gpsdkPlayerInfo.mType = 102;
            else if (TextUtils.equals(infor.getRole_type(), "enterserver")) gpsdkPlayerInfo.mType = 100;
            else if (TextUtils.equals(infor.getRole_type(),"levelup")) gpsdkPlayerInfo.mType = 101;

            gpsdkPlayerInfo.mGameLevel = infor.getRole_level(); // 游戏等级
            gpsdkPlayerInfo.mPlayerId = infor.getRole_id(); // 游戏角色ID
            gpsdkPlayerInfo.mPlayerNickName = infor.getRole_name(); // 游戏角色名称
            gpsdkPlayerInfo.mServerId = infor.getService_id(); // 游戏服务器ID
            gpsdkPlayerInfo.mServerName = infor.getService_name(); // 游戏服务器名称
            // An empty or missing money string counts as 0. Float.valueOf throws on a non-numeric
            // one, for example "abc". A value like "12.5" parses to 12.5f.
            gpsdkPlayerInfo.mBalance = TextUtils.isEmpty(infor.getMoney()) ? 0f : Float.valueOf(infor.getMoney()); // 游戏角色持有平台币数量
            gpsdkPlayerInfo.mGameVipLevel = infor.getVip(); // 游戏VIP等级
            gpsdkPlayerInfo.mPartyName = ""; // 游戏帮派名称
            JSONObject jsonObject = new JSONObject();
            // Wraps the checked JSONException in a RuntimeException so game_info does not have to
            // declare it.
            try {
                jsonObject.put("fighting_power",infor.getPower_value());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            LogUtil.w(Constant.tagWarn,"warning："+gpsdkPlayerInfo.mExt);
            // The extension field is a one-key JSON object holding only fighting_power.
            gpsdkPlayerInfo.mExt = jsonObject.toString(); // 玩家扩展信息(玩家的Json字符串,这里必须要按照SDK提供的KEY进行赋值);
            // Only "createrole" goes to createPlayerInfo; every other type, including unrecognized
            // ones, goes to uploadPlayerInfo.
            if (TextUtils.equals(infor.getRole_type(),"createrole"))  mIGPApi.createPlayerInfo(gpsdkPlayerInfo, mGPUploadPlayerInfoObsv);
            else mIGPApi.uploadPlayerInfo(gpsdkPlayerInfo, mGPUploadPlayerInfoObsv);
        }
    }

    /**
     * Shared by both the create and upload calls; result code 0 is logged as success and any other
     * code as failure, and neither result is passed on to the game.
     */
    private IGPUploadPlayerInfoObsv mGPUploadPlayerInfoObsv = new IGPUploadPlayerInfoObsv() {
        @Override
        public void onUploadFinish(GPUploadPlayerInfoResult result) {
            if(result.mResultCode == 0) LogUtil.w(Constant.tagWarn,"果盘上报数据成功");
            else LogUtil.w(Constant.tagWarn,"果盘上报数据失败");
        }

    };


    @Override
    public void child_pay(MellerelPay pay) {
        // order_id and joPay are not declared here and come from DoHandle; the same order_id fills
        // both the serial number and the reserved field.
        LogUtil.w(Constant.tagWarn,"child_pay");

        GPSDKGamePayment gpsdkGamePayment = new GPSDKGamePayment();
        gpsdkGamePayment.mItemName = pay.getGood_name(); // 游戏商品名称
        gpsdkGamePayment.mPaymentDes = pay.getGood_name(); // 游戏商品描述
        gpsdkGamePayment.mItemPrice = pay.getMoney(); // 游戏商品价格
        gpsdkGamePayment.mItemCount = pay.getCount(); // 游戏商品数量
        gpsdkGamePayment.mCurrentActivity = this.activity; // 当前请求购买游戏商品的Activity
        gpsdkGamePayment.mSerialNumber = order_id; // 游戏商品对应的唯一订单号
        gpsdkGamePayment.mItemId = pay.getGood_id(); // 游戏商品对应的唯一ID
        gpsdkGamePayment.mReserved = order_id; // 游戏中用来保留参数字段；
        gpsdkGamePayment.mPlayerId = pay.getRole_id(); // 玩家ID
        gpsdkGamePayment.mPlayerNickName = pay.getRole_name(); // 玩家昵称
        gpsdkGamePayment.mServerId = pay.getService_id(); // 玩家所在服务器ID
        gpsdkGamePayment.mServerName = pay.getService_name();
        // The rate is fixed at 10 for every payment and does not come from the pay object.
        gpsdkGamePayment.mRate = 10; // 如：1元=10金币, 则mRate = 10;

        // 调用IGPApi接口请求购买商品
        mIGPApi.buy(gpsdkGamePayment, new IGPPayObsv() {
            @Override
            public void onPayFinish(GPPayResult data) {
                // A null result ends the callback without a toast or any success or defeat
                // notification.
                if (data == null) {
                    return;
                }

                switch (data.mErrCode) {
                    // Each listed code only shows a short toast; for example, code 3 shows the
                    // parameter-error text and neither send_pay_listen method is called.
                    case -2:
                    case -1:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 1000:
                        show(activity, "" + "参数错误");
                        break;
                    case 0:
                        LogUtil.w(Constant.tagWarn,"果盘购买成功");
                        // Concatenating with "" turns joPay into its string form, so a null joPay
                        // is sent as the text "null".
                        send_pay_listen_success(""+joPay);
                        break;
                    // Code 9 shows the re-login toast and sends no pay result.
                    case 9:
                        show(activity, "" + "登录装态失效，请重启游戏");
                        break;
                    // Any unlisted code, such as 10, is logged with the result's toString and
                    // reported to the game as a payment defeat.
                    default:
                        /** 不能识别的错误*/
                        LogUtil.w(Constant.tagWarn,"果盘未知错误 "+data.toString());
                        send_pay_listen_defeat(""+joPay);
                        break;
                }
            }
        });
    }

    @Override
    public void logout() {
        LogUtil.w(Constant.tagWarn,"logout");
        // Before a successful init this does nothing, so the game gets no logout notification
        // either.
        if(mIsInitSuc) {
            mIGPApi.logout();
            // Success is reported right after mIGPApi.logout() returns, without waiting for any
            // SDK event.
            send_logout_listen_success("");
        }
    }

    @Override
    public void logout_game(LogoutGameListen listen) {
        LogUtil.w(Constant.tagWarn,"logout_game");

        // The listener is saved before the init check, so if init has not succeeded it is stored
        // but neither confirm nor cancel is ever called.
        logoutGameListen = listen;
        if(mIsInitSuc) {
            mIGPApi.exit(new IGPExitObsv() {
                @Override
                public void onExitFinish(GPExitResult data) {
                    // Result codes other than 1, 6 and 7 match no case, so the listener gets no
                    // callback for them.
                    switch (data.mResultCode) {
                        case 1: // 退出成功
                            LogUtil.w(Constant.tagWarn,"果盘退出游戏成功");
                            // A HOME intent moves the app to the background before the listener's
                            // confirm runs; NEW_TASK is added alongside the HOME category.
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                            logoutGameListen.confirm();
                            break;
                        case 7: // 关闭退出弹框
                            LogUtil.w(Constant.tagWarn,"果盘关闭退出弹框");
                            logoutGameListen.cancel();
                            break;
                        case 6: // 调用退出失败
                            LogUtil.w(Constant.tagWarn,"果盘调用退出失败");
                            logoutGameListen.cancel();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Static helper that shows text as a short-duration toast; the pay callback uses it for the
     * error cases.
     */
    public static void show(Context context, CharSequence text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }


    /*==========================================activity life========================================*/

    @Override
    public void activity_creat(Activity activity, Bundle savedInstanceState) {
        // Each lifecycle hook in this class only logs; the SDK receives onCreate from login()
        // instead, and no other lifecycle event is forwarded to it.
        LogUtil.w(Constant.tagWarn,"activity_creat");
    }

    @Override
    public void activity_newIntent(Intent intent) {
        LogUtil.w(Constant.tagWarn,"activity_newIntent");
    }

    @Override
    public void activity_restart() {
        LogUtil.w(Constant.tagWarn,"activity_restart");
    }

    @Override
    public void activity_restore_instance_state(Bundle savedInstanceState) {
        LogUtil.w(Constant.tagWarn,"activity_restore_instance_state");
    }

    @Override
    public void activity_resume() {
        LogUtil.w(Constant.tagWarn,"activity_resume");
    }

    @Override
    public void activity_configurationChanged(Configuration newConfig) {
        LogUtil.w(Constant.tagWarn,"activity_configurationChanged");
    }

    @Override
    public void activity_start() {
        LogUtil.w(Constant.tagWarn,"activity_start");
    }

    @Override
    public void activity_save_instance_state(Bundle outState) {
        LogUtil.w(Constant.tagWarn,"activity_save_instance_state");
    }

    @Override
    public void activity_pause() {
        LogUtil.w(Constant.tagWarn,"activity_pause");
    }

    @Override
    public void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.w(Constant.tagWarn,"activity_RequestPermissionsResult");
    }

    @Override
    public void activity_stop() {
        LogUtil.w(Constant.tagWarn,"activity_stop");
    }

    @Override
    public void activity_Result(int requestCode, int resultCode, Intent data) {
        LogUtil.w(Constant.tagWarn,"activity_Result");
    }

    @Override
    public void activity_destroy() {
        // Only logs; mIGPApi and the stored listener are not released here.
        LogUtil.w(Constant.tagWarn,"activity_destroy");
    }
}
