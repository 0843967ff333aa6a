/*
 * Stand-in for the Baidu ad SDK's ExpressInterstitialAd (com.baidu.mobads.sdk.api): an ad service, so plain.
 */
package com.baidu.mobads.sdk.api;

public class ExpressInterstitialAd extends BiddingAd {
}
