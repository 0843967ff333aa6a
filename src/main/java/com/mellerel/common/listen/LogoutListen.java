package com.mellerel.common.listen;

/**
 * Told when the player logged out or switched account, in the game or on the channel platform.
 */
public interface LogoutListen {
    /**
     * data is the text the channel handler passes to DoHandle.send_logout_listen_success.
     */
    void logout_success(String data);
}
