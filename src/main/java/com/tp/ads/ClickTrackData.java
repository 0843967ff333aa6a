/*
 * Plain record of one click: time in milliseconds, URL and label.
 */
package com.tp.ads;

public class ClickTrackData {
    public long timeMillis;
    public String url;
    public String label;
}
