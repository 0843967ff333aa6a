/*
 * Shows a chat web page inside a borderless, undimmed dialog over a host activity and connects
 * that page to native code. The constructor reads the screen size and orientation, picks the
 * landscape or portrait page address and calls swictView, which sizes the window, inflates a
 * layout and calls initView to set up the WebView, its JavaScript bridge and the first page load.
 * Calls from the page arrive through the callback field and are turned into JSON or Base64 text.
 * That text is posted to mHandler, which hands it to callJavascript on the handler's thread. File
 * choosing starts from the chrome client and finishes when the host forwards its result to
 * onActivityResult; dismissing the dialog finishes the host activity.
 */
package com.caldavel.gmsupersdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.caldavel.base.JsonFactory;
import com.caldavel.gmsupersdk.base.GMHelper;
import com.caldavel.gmsupersdk.bean.BaseRequest;
import com.caldavel.gmsupersdk.constant.NewApi;
import com.caldavel.gmsupersdk.floatingview.weight.FloatingView;
import com.caldavel.gmsupersdk.util.FastClickUtil;
import com.mellerel.superutil.MResource;
import com.caldavel.gmsupersdk.util.adaptation.UIUtils;
import com.caldavel.gmsupersdk.view.CornersWebView;
import com.caldavel.ut.device.UTDevice;
import com.mellerel.common.listen.PayListen;
import com.mellerel.superutil.Constant;
import com.mellerel.superutil.LogUtil;
import com.mellerel.superutil.SuperUtil;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatQPDialog {
    private static final String TAG = ChatQPDialog.class.getSimpleName();
    /**
     * The only arg1 value mHandler acts on; every reply to the page, payment results included, is
     * sent with it.
     */
    protected static final int EVENT_USER_INFO = 0;
    /**
     * Single-Uri callback stored by openFileChooser; answered and cleared in
     * uploadImgFromSysPhotos.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Multi-Uri callback stored by onShowFileChooser; answered only when mUploadMessage is null.
     */
    private ValueCallback<Uri[]> mValueCallback;
    private CornersWebView sdk_fragment_message_webview;
    private ProgressBar progressBar;
    private View view;
    /**
     * Request code for every picker this class starts; onActivityResult ignores results carrying
     * any other code.
     */
    private static final int FILECHOOSER_RESULTCODE = 101;
    private Activity activity;
    private String index;
    private ImageView iv_right;
    /**
     * Page address that isChatPage compares link hosts against; the constructor always replaces it
     * according to orientation before the first load.
     */
    private String url = "https://groupchat.example/group-chat?ostype=2";

    public Context context;
    public View.OnClickListener callGameCallBack;
    private Window window;

    /**
     * Which side the landscape panel sits on; flipped by the iv_right button and read by both
     * swictView and initView for sizes and layout choice, ignored in portrait.
     */
    private boolean isRight = false;
    private DisplayMetrics dm;
    private Configuration cf;
    private Activity mActivity;
    /**
     * Created once in the constructor; its content view is replaced on every swictView call.
     */
    private Dialog gmDialog;
    /**
     * dm is measured only here, so every later side switch through swictView reuses these pixel
     * sizes.
     */
    public ChatQPDialog(Context context, Activity mActivity, String index, View.OnClickListener callGameCallBack) {
        this.context = context;
        this.callGameCallBack = callGameCallBack;
        this.index = index;
        this.mActivity = mActivity;
        Activity contextActivity = (Activity) context;
        gmDialog = new Dialog(context, MResource.getIdByName(context, "style", "gm_mydialog"));
        dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        window = gmDialog.getWindow();
        cf = mActivity.getResources().getConfiguration();//获取配置对象
        // Landscape gets ostype=1; any other orientation value gets ostype=2.
        if (cf.orientation == Configuration.ORIENTATION_LANDSCAPE) { //判断是否为水平还是垂直的屏幕
            url = "https://groupchat.example/group-chat?ostype=1";
        } else {
            url = "https://groupchat.example/group-chat?ostype=2";
        }
        swictView(window, cf, dm);

    }

    /**
     * Sizes the dialog window and rebuilds its whole content for the current orientation and
     * isRight. Each call inflates a new layout and runs initView again, so a side switch creates a
     * fresh WebView and reloads the page from url. Worked numbers for a 2400x1080 landscape
     * display: the left side gives a window 1440 wide, the right side 1680 wide, both 1080 tall.
     */
    private void swictView(Window window, Configuration cf, DisplayMetrics dm) {
        if (null != window) {
            WindowManager.LayoutParams p = window.getAttributes();
            if (cf.orientation == Configuration.ORIENTATION_LANDSCAPE) { //判断是否为水平还是垂直的屏幕

                if (isRight) {
                    p.width = dm.widthPixels * 7 / 10;
                    p.height = dm.heightPixels;
                    p.gravity = Gravity.RIGHT;
                } else {
                    p.width = dm.widthPixels * 3 / 5;
                    p.height = dm.heightPixels;
                    p.gravity = Gravity.LEFT;
                }

            } else {
                // Portrait: a full-width sheet anchored to the bottom, two-thirds tall; on a
                // 1080x2400 display that is 1080x1600.
                p.gravity = Gravity.BOTTOM;
                p.width = dm.widthPixels;
                p.height = dm.heightPixels * 2 / 3;
            }
            window.setAttributes(p);
        }

        // The layout choice repeats the orientation and isRight tests used for sizing above, so
        // window size and layout stay paired.
        if (cf.orientation == Configuration.ORIENTATION_LANDSCAPE) { //判断是否为水平还是垂直的屏幕
            if (isRight) {
                view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "activity_web_main_landscape_right"), null, false);
            } else {
                view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "activity_web_main_landscape"), null, false);
            }
        } else {
            view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "activity_web_main"), null, false);
        }
        gmDialog.setCanceledOnTouchOutside(true);
        gmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        gmDialog.getWindow().setDimAmount(0.0f);
        UIUtils.getInstance(mActivity).register(view);
        gmDialog.setContentView(view);
        // initView looks up views in the view inflated just above, so it must run after that
        // inflation.
        initView();
        // Setting the listener replaces the one from the previous call, so only one runs per
        // dismissal.
        gmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //恢复
                FloatingView.getInstance(mActivity).setReadShow(false);
                // Any dismissal, from an outside touch, onBack or elsewhere, also finishes the
                // host activity.
                mActivity.finish();
            }
        });
    }

    /**
     * Shows the dialog only if it is not already visible, so repeated calls are harmless; index is
     * recorded either way.
     */
    public void show(String index) {
        if (!gmDialog.isShowing()) {
            gmDialog.show();
        }
        this.index = index;
    }


    /**
     * Binds the WebView and side button in the current view, sizes the WebView in landscape,
     * installs the clients and the superapi bridge, then starts loading url. Worked landscape
     * numbers for a 2400x1080 display: the WebView is 1080 tall and 1200 wide on the left side or
     * 1600 wide on the right, narrower than the 1440 or 1680 window.
     */
    private void initView() {
        sdk_fragment_message_webview = view.findViewById(MResource.getIdByName(context, "id", "web_url"));
        Configuration cf = mActivity.getResources().getConfiguration();//获取配置对象
        if (cf.orientation == Configuration.ORIENTATION_LANDSCAPE) { //判断是否为水平还是垂直的屏幕
            DisplayMetrics dm = new DisplayMetrics();
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The cast requires the layout to place the WebView directly inside a RelativeLayout;
            // otherwise it throws ClassCastException.
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) sdk_fragment_message_webview.getLayoutParams();
            linearParams.height = dm.heightPixels;
            if (isRight) {
                linearParams.width = dm.widthPixels * 2 / 3;
            } else {
                linearParams.width = dm.widthPixels * 1 / 2;
            }
            sdk_fragment_message_webview.setLayoutParams(linearParams);
        }

        iv_right = view.findViewById(MResource.getIdByName(context, "id", "iv_right"));
        sdk_fragment_message_webview.setWebViewClient(new MyWebViewClient());
        sdk_fragment_message_webview.setWebChromeClient(new MyWebViewChromeClient());
        sdk_fragment_message_webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        WebSettings webSettings = sdk_fragment_message_webview.getSettings();
        //设置WebView使用宽视口
        webSettings.setUseWideViewPort(true);
        //设置WebView属性，运行执行js脚本
        webSettings.setJavaScriptEnabled(true);
        //设置是否允许在WebView中访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // callback is set by field initialization, which runs before the constructor body, so it
        // is already non-null when initView runs from the constructor.
        SuperKoreaWebJs js = new SuperKoreaWebJs(callback);
        // Page scripts reach the bridge object as window.superapi.
        sdk_fragment_message_webview.addJavascriptInterface(js, "superapi");
        // Flips isRight and rebuilds through swictView with initView's local cf and the dm field;
        // the rebuild discards the view this button belongs to.
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isRight) {
                    isRight = false;
                    swictView(window, cf, dm);
                } else {
                    isRight = true;
                    swictView(window, cf, dm);
                }

            }
        });
        if (url != null && "" != url) {
            loadurl(sdk_fragment_message_webview, url);
        }
    }

    /**
     * Receives page calls through SuperKoreaWebJs; each handler only builds a reply and posts it
     * to mHandler rather than touching the WebView, because bridge calls arrive on a WebView
     * background thread.
     */
    SuperKoreaWebJs.OnSuperWebJsCallback callback = new SuperKoreaWebJs.OnSuperWebJsCallback() {
        @Override
        public void onGetUserInfo(String userInfo) {
            // Replies with {"action":"get_user_info","user_info":...}; if userInfo is not a JSON
            // object, the JSONException is caught and the page gets no reply.
            JSONObject data = new JSONObject();
            try {
                data.put("action", "get_user_info");
                data.put("user_info", new JSONObject(userInfo));
                Message msg = Message.obtain();
                msg.obj = data.toString();
                msg.arg1 = EVENT_USER_INFO;
                mHandler.sendMessage(msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUploadUserInfo(String data) {
            Message msg = Message.obtain();
            msg.obj = getCallBackData();
            msg.arg1 = EVENT_USER_INFO;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onBack() {
            gmDialog.cancel();
            gmDialog.dismiss();
        }

        @Override
        public void onPayAction(String goodId, String menuId, String goodName, String remark, String money) {
            // menuId must be a decimal integer string; otherwise parseInt throws
            // NumberFormatException out of the bridge call before any order is requested.
            PayUtils.reqOrder(mActivity, goodId, Integer.parseInt(menuId), NewApi.ORDER_INDEX, remark, goodName, money, new PayListen() {
                @Override
                public void pay_success(String msg) {
                    // Success reply: {"action":"pay_success","data":<msg parsed as JSON>}; a
                    // non-JSON msg sends nothing, though the log line below still runs.
                    JSONObject data = new JSONObject();
                    try {
                        data.put("action", "pay_success");
                        data.put("data", new JSONObject(msg));
                        Message message = Message.obtain();
                        message.obj = data.toString();
                        message.arg1 = EVENT_USER_INFO;
                        mHandler.sendMessage(message);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.e("zc", "支付上报成功" + msg);

                }

                @Override
                public void pay_defeat(String msg) {
                    // Both failure paths reply with action pay_fail and reset FastClickUtil's
                    // last-click time; the success path does not reset it.
                    FastClickUtil.clearLastTime();
                    JSONObject data = new JSONObject();
                    try {
                        data.put("action", "pay_fail");
                        data.put("data", new JSONObject(msg));
                        Message message = Message.obtain();
                        message.obj = data.toString();
                        message.arg1 = EVENT_USER_INFO;
                        mHandler.sendMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.e("zc", "支付上报失败" + msg);
                }

                @Override
                public void defeat(String string) {
                    JSONObject data = new JSONObject();
                    try {
                        data.put("action", "pay_fail");
                        data.put("data", new JSONObject(string));
                        Message message = Message.obtain();
                        message.obj = data.toString();
                        message.arg1 = EVENT_USER_INFO;
                        mHandler.sendMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    FastClickUtil.clearLastTime();
                    Log.e("zc", "支付上报失败" + string);
                }
            });
        }


    };
    /**
     * The no-argument constructor binds the handler to the looper of the thread that builds this
     * object, and callJavascript runs there. Messages whose arg1 is not EVENT_USER_INFO are
     * dropped.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case EVENT_USER_INFO:
                    callJavascript((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Builds a session description from GMHelper's current info and device data, serializes it to
     * JSON and Base64-encodes it as UTF-8 with no line breaks. That string becomes the data field
     * of a small JSON envelope with action getSuperUserInfo and the game id, and the whole
     * envelope is Base64-encoded again. Game id and platform id must be decimal integer strings,
     * or parseInt throws NumberFormatException.
     */
    private String getCallBackData() {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setGameId(Integer.parseInt(GMHelper.getInfo().getGame_id()));
        baseRequest.setPlatformId(Integer.parseInt(GMHelper.getInfo().getPlatform_id()));
        baseRequest.setServiceId(GMHelper.getInfo().getServer_id());
        baseRequest.setServiceName(GMHelper.getInfo().getServer_name());
        baseRequest.setUserId(GMHelper.getInfo().getSuper_user_id());
        baseRequest.setRoleIdPublish(GMHelper.getInfo().getRole_id());
        baseRequest.setRoleId(GMHelper.getInfo().getCp_role_id());
        baseRequest.setRoleName(GMHelper.getInfo().getRole_name());
        baseRequest.setPackageName(context.getPackageName());
        baseRequest.setDevicesInfo(UTDevice.getUtdid(context));
        baseRequest.setSdkVersion(GMHelper.geApi().getVersion());
        baseRequest.setDeviceName(Build.DEVICE);
        //操作系统(ios=2,android=1)可以默认传android
        baseRequest.setOsType("1");
        baseRequest.setSystemVersion(Build.VERSION.RELEASE);
        baseRequest.setMD5(SuperUtil.getMD5Signature(context));
        baseRequest.setToken(GMHelper.getInfo().getToken());
        String action = JsonFactory.getInstance().toJson(baseRequest);
        // the request carries the user token, so only the action name is logged
        LogUtil.w(Constant.tagWarn, "action:getSuperUserInfo");
        String data = Base64.encodeToString(action.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // Base64 output holds only letters, digits, plus, slash and equals signs, so data needs no
        // escaping inside the quotes.
        String value = "{\"action\":\"getSuperUserInfo\",\"data\":\"" + data + "\",\"gameId\":\"" + GMHelper.getInfo().getGame_id() + "\"}";
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);

    }

    /**
     * Calls the page's global CallbackFromAndroid with msg as a single string argument, and
     * ignores the script result. JSONObject.quote escapes quotes, backslashes and control
     * characters, so the text arrives unchanged; for example {"a":1} becomes
     * CallbackFromAndroid("{\"a\":1}"). Callers reach it through mHandler rather than directly
     * from the bridge thread.
     */
    private void callJavascript(String msg) {
        // the payload is passed as an escaped string literal and not logged, as it may hold user data
        LogUtil.w(Constant.tagWarn, "javascript:CallbackFromAndroid");
        sdk_fragment_message_webview.evaluateJavascript("javascript:CallbackFromAndroid(" + JSONObject.quote(msg) + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }


    /**
     * Starts an image pick from external storage, wrapped in a chooser with no title; the result
     * returns to the host activity under FILECHOOSER_RESULTCODE.
     */
    private void goToPhotos() {
        Intent i = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        i = Intent.createChooser(i, null);
        mActivity.startActivityForResult(i, FILECHOOSER_RESULTCODE);
    }

    /**
     * The host activity must forward its own onActivityResult here, or stored chooser callbacks
     * are never answered.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogUtil.w(Constant.tagWarn, "onActivityResult,requestCode=" + requestCode);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            uploadImgFromSysPhotos(resultCode, intent);
        }
    }

    /**
     * Answers whichever chooser callback is pending, preferring the single-Uri one, and clears it
     * so it is answered only once. The single-Uri path passes the picked Uri only for RESULT_OK
     * with a non-null Intent, else null. The array path lets FileChooserParams.parseResult decode
     * the result. With neither callback stored, the result is dropped.
     */
    private void uploadImgFromSysPhotos(int resultCode, Intent intent) {
        if (mUploadMessage != null) {
            Uri result = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        } else if (mValueCallback != null) {
            mValueCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            mValueCallback = null;
        }
    }


    /**
     * 加载url
     */
    public void loadurl(final WebView webView, final String url) {
        webView.loadUrl(url);
        Log.e(TAG, "loadUrl:" + url);
    }

    private boolean isChatPage(String target) {
        if (target == null) {
            return false;
        }
        Uri page = Uri.parse(target);
        String homeHost = Uri.parse(url).getHost();
        return "https".equalsIgnoreCase(page.getScheme()) && homeHost != null
                && homeHost.equalsIgnoreCase(page.getHost());
    }

    /**
     * WebViewClient主要帮助WebView处理各种通知、请求事件的
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * Every navigation is consumed by returning true: chat pages load in this WebView, and
         * anything else is offered to other apps through ACTION_VIEW. If no app takes the address,
         * the exception is logged and nothing opens.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //返回true，由此处自行加载新的url
            if (isChatPage(url)) {
                view.loadUrl(url);
            } else {
                try {
                    mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    Log.e(TAG, "open url failed:" + url);
                }
            }

            return true;
        }


        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler,
                                       SslError error) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage("SSL 인증 실페,계속 방문하시겠습니까?");
            builder.setPositiveButton("true", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.proceed();
                }
            });
            builder.setNegativeButton("false", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
            super.onReceivedSslError(view, handler, error);
        }
    }

    private class MyWebViewChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            Log.e(TAG, "打开系统图库");
            mValueCallback = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            if (fileChooserParams.isCaptureEnabled()) {
                mActivity.startActivityForResult(intent, FILECHOOSER_RESULTCODE);
                return true;
            }
            String[] mimeTypes = fileChooserParams.getAcceptTypes();
            if (mimeTypes != null && mimeTypes.length > 0) {
                intent.setType(mimeTypes[0]);
            } else {
                if (mimeTypes == null) {
                    throw new AssertionError();
                }
                intent.setType("*/*");
            }
            mActivity.startActivityForResult(intent, FILECHOOSER_RESULTCODE);
            return true;
        }

        /**
         * Stores a single-Uri callback and opens the image picker; uploadImgFromSysPhotos answers
         * it, serving this callback before any multi-Uri one.
         */
        public void openFileChooser(ValueCallback uploadMsg) {
            mUploadMessage = uploadMsg;
            goToPhotos();
        }
    }
}
