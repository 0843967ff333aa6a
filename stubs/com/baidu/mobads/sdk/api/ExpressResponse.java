/*
 * Stand-in for the Baidu ad SDK's ExpressResponse (com.baidu.mobads.sdk.api): an ad service, so plain.
 */
package com.baidu.mobads.sdk.api;

public class ExpressResponse extends BiddingAd {
}
