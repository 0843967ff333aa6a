package com.mellerel.common.listen;

/**
 * Told when a request to the super SDK backend fails or is refused, with the reason.
 */
public interface LinkNetworkDefeat {
    void defeat(String msg);
}
