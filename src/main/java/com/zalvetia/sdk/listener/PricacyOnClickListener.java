/*
 * A single callback that is handed a name and a URL string.
 */
package com.zalvetia.sdk.listener;

public interface PricacyOnClickListener {
    void onClick(String name, String url);
}
