/*
 * Checks the requests TrackingUrlSender and VastProgressTracker send to an AdHost reached through
 * the payload's URLs. It covers click tracking with its macros filled, one request per VAST
 * milestone, and nothing for a bid without tracking. Each check waits on host.await for a given
 * number of requests, so the count and content of what arrived show whether extra requests were
 * sent.
 */
package com.tp.ads;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.tp.adx.sdk.bean.TPPayloadInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import backend.AdHost;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class TrackingUrlSenderTest {

    private Backend backend;
    private AdHost host;
    private TPPayloadInfo payload;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        host = AdHost.register(backend);
        payload = AdTestSupport.payload(backend.port());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void clickTrackingReplacesTheMacrosTheClickFilled() throws Exception {
        // Only the macros set here get values; the ones left from buildTrackParams come out as
        // -999 in the URL.
        Map<String, Long> params = TrackingUrlSender.buildTrackParams(payload);
        params.put("__DOWN_X__", 540L);
        params.put("__TIMESTAMP__", 1234L);
        params.put("__TS__", 1234567L);
        TrackingUrlSender.sendClickTracking(payload.getSeatBid().get(0).getBidcn(), null, params);
        assertEquals(Arrays.asList("GET /track/clk?dx=540&cy=-999&t=1234&ts=1234567&ax=-999"), host.await(1, 10000));
    }

    @Test
    public void eachVastMilestoneSendsItsOwnUrls() throws Exception {
        TPPayloadInfo.SeatBid.BidCn bidCn = payload.getSeatBid().get(0).getBidcn();
        // Progress 10 is no milestone, so six calls give five requests. They may arrive in any
        // order, hence the set comparison plus the separate count.
        for (int progress : new int[]{0, 10, 25, 50, 75, 100}) {
            VastProgressTracker.getInstance().sendProgressTracking(progress, bidCn);
        }
        List<String> received = host.await(5, 10000);
        assertEquals(new HashSet<>(Arrays.asList("GET /track/v0", "GET /track/v25", "GET /track/v50",
                "GET /track/v75", "GET /track/v100")), new HashSet<>(received));
        assertEquals(5, received.size());

        // a bid without a tracking block sends nothing
        TPPayloadInfo.SeatBid.BidCn untracked = new Gson().fromJson("{\"interact_type\": 2}",
                TPPayloadInfo.SeatBid.BidCn.class);
        // The marker is sent after the untracked bid; finding it as the sixth request, right after
        // the five milestones, shows the untracked bid added none.
        VastProgressTracker.getInstance().sendProgressTracking(0, untracked);
        TrackingUrlSender.send("http://adx.example:" + backend.port() + "/track/marker");
        assertEquals("GET /track/marker", host.await(6, 10000).get(5));
    }
}
