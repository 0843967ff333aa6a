/*
 * Stand-in for the Baidu ad SDK's NativeResponse (com.baidu.mobads.sdk.api): an ad service, so plain.
 */
package com.baidu.mobads.sdk.api;

public class NativeResponse extends BiddingAd {
}
