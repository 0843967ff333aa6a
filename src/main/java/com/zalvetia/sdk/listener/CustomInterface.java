package com.zalvetia.sdk.listener;

/**
 * The app's handler for a custom view on the auth page (CLCustomViewSetting holds it); nothing in
 * this SDK part calls into it.
 */
public interface CustomInterface {
}
