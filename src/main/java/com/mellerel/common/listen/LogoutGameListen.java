package com.mellerel.common.listen;

/**
 * Answer of the channel's exit dialog: confirm when the player leaves the game, cancel otherwise.
 */
public interface LogoutGameListen {
    /**
     * Given to SuperHelper.logout_game, which hands it to the channel handler's logout_game.
     */
    void confirm();
    void cancel();
}
