/*
 * Stand-in for the Baidu ad SDK's FullScreenVideoAd (com.baidu.mobads.sdk.api): an ad service, so plain.
 */
package com.baidu.mobads.sdk.api;

public class FullScreenVideoAd extends BiddingAd {
}
