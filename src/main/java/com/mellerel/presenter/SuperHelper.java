package com.mellerel.presenter;

import android.app.Activity;

import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.common.listen.LogoutListen;
import com.mellerel.common.listen.PayListen;
import com.mellerel.common.listen.PopIndexListen;
import com.mellerel.superutil.ManifestManage;

/**
 * The game's entry to the super SDK. init creates the channel handler for the game's Activity
 * (GuopanDo, the only channel here); the game's calls go on to it. The platform is the channel
 * number in the manifest meta-data QP_CHANNEL. Game activity lifecycle calls go to
 * getGameHandle().activity_*.
 */
public class SuperHelper {
    private static SuperHelper superHelper;
    private DoHandle gameHandle;
    private String game_id;
    private String package_name;
    private String platform;

    /**
     * Created on first use. Every later call returns that same instance.
     */
    public static SuperHelper geApi() {
        if (superHelper == null) superHelper = new SuperHelper();
        return superHelper;
    }

    /**
     * Must run before any other call. login, pay and the rest use gameHandle, and DoHandle.login
     * reads game_id, platform and the package name from here.
     */
    public void init(Activity activity, String game_id, PopIndexListen popIndexListen, LogoutListen logoutListen) {
        this.game_id = game_id;
        package_name = activity.getPackageName();
        // null when QP_CHANNEL is missing. ManifestManage.init also keeps this reader for
        // ManifestManage.get().
        platform = ManifestManage.init(activity).meta_data("QP_CHANNEL");
        gameHandle = new GuopanDo(activity);
        // The listeners are set before the set_* calls, so they are present whatever those calls
        // start.
        gameHandle.popIndexListen = popIndexListen;
        gameHandle.logoutListen = logoutListen;
        gameHandle.set_game_id(game_id);
        gameHandle.set_package_name(package_name);
    }

    public void login() {
        gameHandle.login();
    }

    public void game_info(GameInfor infor) {
        gameHandle.game_info(infor);
    }

    public void pay(MellerelPay pay, PayListen listen) {
        gameHandle.pay(pay, listen);
    }

    public void logout() {
        gameHandle.logout();
    }

    public void logout_game(LogoutGameListen listen) {
        gameHandle.logout_game(listen);
    }

    public DoHandle getGameHandle() {
        return gameHandle;
    }

    public String getPackageName() {
        return package_name;
    }

    public String getPlatform() {
        return platform;
    }

    public String getGame_id() {
        return game_id;
    }

    /** The super SDK's version, the sdk_version that Bean reports (the group chat asks for it). */
    public String getVersion() {
        return "4.0";
    }
}
