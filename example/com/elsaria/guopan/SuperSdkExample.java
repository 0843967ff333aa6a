/*
 * Drives the super SDK through one whole session under Robolectric against a local backend on port
 * 18231, printing what each callback gets. Control runs init, login, a wait that pumps the main
 * looper until a login answer arrives, role report, pay, logout, and the exit dialog. The loggedIn
 * field is the only state shared between the login listener and the wait loop. The backend is
 * stopped in the finally block, so its port is freed even when a step throws.
 */
package com.elsaria.guopan;

import android.app.Activity;
import android.app.AlertDialog;

import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.common.listen.PayListen;
import com.mellerel.common.listen.PopIndexListen;
import com.mellerel.presenter.SuperHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;

/**
 * The game's part, under Robolectric: start the backend stand-in, create an Activity, initialise
 * the super SDK, log in, report a role, pay (the channel stand-in answers unpaid), log out and exit,
 * printing what each callback receives. Run: mvn -B -q -Pexample test
 */
@RunWith(RobolectricTestRunner.class)
public class SuperSdkExample {

    /**
     * Set by both the success and the defeat callback, so it only ends the wait loop and does not
     * mean the login worked.
     */
    private boolean loggedIn;

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start(18231);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // The second listener, the lambda, receives the logout result.
            SuperHelper.geApi().init(activity, "7", new PopIndexListen() {
                public void go_index_success(String player_id, String nick_name, String link_token) {
                    System.out.println("go_index_success: player_id=" + player_id + " nick_name=" + nick_name + " link_token=" + link_token);
                    loggedIn = true;
                }

                public void pay_defeat(String url_pay) {
                    System.out.println("pay_defeat: " + url_pay);
                }

                public void defeat(String msg) {
                    System.out.println("login defeat: " + msg);
                    // Setting the flag on failure too stops the wait loop at once instead of
                    // letting it run all 500 rounds.
                    loggedIn = true;
                }
            }, data -> System.out.println("logout_success: " + data));

            SuperHelper.geApi().login();
            // Waits at most 500 rounds of 10 ms, about 5 s. Each round idles the main looper
            // because HttpFactory posts its callbacks there, and under Robolectric they run only
            // when the looper is idled.
            for (int i = 0; i < 500 && !loggedIn; i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            // Printed whether the login succeeded or not.
            System.out.println("remark: " + SuperHelper.geApi().getGameHandle().getRemark());

            GameInfor role = new GameInfor();
            // One of the role_type values GameInfor names, used here for a new role.
            role.setRole_type("createrole");
            role.setRole_id("1001");
            role.setRole_name("hero");
            role.setRole_level("1");
            role.setService_id("s1");
            role.setService_name("server 1");
            role.setMoney("0");
            role.setVip("0");
            role.setPower_value("100");
            SuperHelper.geApi().game_info(role);
            System.out.println("role reported: " + role.getRole_name());

            MellerelPay pay = new MellerelPay();
            pay.setGame_order_sn("example-order-1");
            pay.setGood_id("g1");
            pay.setGood_name("60 gems");
            pay.setMoney(6f);
            pay.setCount(1);
            pay.setRole_id("1001");
            // Nothing waits for this answer, so only a result already posted when the looper is
            // idled below gets printed.
            SuperHelper.geApi().pay(pay, new PayListen() {
                public void pay_success(String s) {
                    System.out.println("pay_success: " + s);
                }

                public void pay_defeat(String s) {
                    System.out.println("pay_defeat: " + s);
                }

                public void defeat(String s) {
                    System.out.println("pay defeat: " + s);
                }
            });

            SuperHelper.geApi().logout();

            SuperHelper.geApi().logout_game(new LogoutGameListen() {
                public void confirm() {
                    System.out.println("exit confirm");
                }

                public void cancel() {
                    System.out.println("exit cancel");
                }
            });
            // Runs pending main-thread work so the exit dialog exists before getLatestDialog reads
            // it.
            ShadowLooper.idleMainLooper();
            // the player presses the exit button of the platform's dialog
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs whatever the click posted to the main looper before the backend is stopped.
            ShadowLooper.idleMainLooper();
        } finally {
            backend.stop();
        }
    }
}
