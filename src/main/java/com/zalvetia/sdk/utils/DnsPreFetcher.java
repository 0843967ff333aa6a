/*
 * Builds a background task that resolves a fixed list of host names in order, so that later
 * connections to them can find their addresses already looked up. The task does nothing until the
 * caller runs the returned FutureTask, for example through an executor or by calling run(), and
 * its result is always null.
 */
package com.zalvetia.sdk.utils;

import java.net.InetAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class DnsPreFetcher {

    /**
     * 预取dns的domain集合
     */
    private final String[] hosts = {
            "www.cmpassport.com",
            "ecm.cmpassport.com",
            "onekey.cmpassport.com",
            "onekey1.cmpassport.com",
            "onekey2.cmpassport.com",
            "auth.wosms.cn",
            "msv6.wosms.cn",
            "card.e.189.cn",
            "id6.me"};

    /**
     * Looks up every address of one host and logs each one; any failure, including an unknown
     * host, is caught here, so one bad host never stops the loop over the rest.
     */
    private void resolveDomain(String domain) {
        try {
            InetAddress[] addresses = InetAddress.getAllByName(domain);
            if (addresses != null) {
                for (InetAddress inetAddress : addresses) {
                    if (inetAddress != null) {
                        LogUtil2.d("PreFetchDnsLoginTask", "getDomainName inetAddress", inetAddress, "ip", inetAddress.getHostAddress());
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil2.w("PreFetchDnsLoginTask", "getDomainName Exception", e);
        }
    }

    /**
     * 预取dns的方法
     * 使用FutureTask 对 domain解析成 ip
     */
    public FutureTask<Void> preFetchDns() {
        try {
            // Creating the task does no network work; all lookups happen later on whichever thread
            // runs it.
            return new FutureTask<>(new Callable<Void>() {
                @Override
                public Void call() {
                    // Hosts are resolved one after another on that one thread, so the task takes
                    // about as long as all the lookups added together.
                    for (String host : hosts) {
                        resolveDomain(host);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            LogUtil2.w("PreFetchDnsLoginTask", "preFetchDns Exception", e);
        }

        return null;
    }
}
