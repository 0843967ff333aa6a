/*
 * Sends the VAST video progress tracking URLs carried in a bid's tracking data. The method walks
 * from the bid to its tracking and then to em, stopping quietly if any is null. It then picks the
 * URL list for the given milestone and sends each URL through TrackingUrlSender. getInstance
 * lazily creates one shared instance, which holds no state of its own.
 */
package com.tp.ads;

import android.util.Log;

import com.tp.adx.sdk.bean.TPPayloadInfo;

import java.util.List;

/**
 * vast视频事件URL回调、上报
 */

public class VastProgressTracker {

    public static VastProgressTracker instance;

    public static VastProgressTracker getInstance() {
        if (null == instance) {
            instance = new VastProgressTracker();
        }
        return instance;
    }

    /**
     * vast 视频播放过程 各个进度事件上报
     */
    public void sendProgressTracking(int progress, TPPayloadInfo.SeatBid.BidCn bidCn) {
        Log.i("InnerVastNotification", "sendProgressNotification = " + progress);
        if (null == bidCn) {
            return;
        }

        TPPayloadInfo.SeatBid.BidCn.Tracking tracking = bidCn.getTracking();
        if (null == tracking) {
            return;
        }

        TPPayloadInfo.SeatBid.BidCn.Tracking.Em em = tracking.getEm();
        if (null == em) {
            return;
        }

        List<String> sendList = null;
        // Start (0) sends the video_play list and returns early, so it never reaches the
        // completion check.
        if (progress == 0) {
            sendList = em.getVideo_play();
            if (null == sendList) {
                return;
            }
            if (sendList.size() <= 0) {
                return;
            }
            for (String url : sendList) {
                TrackingUrlSender.send(url);
            }
            return;
        } else if (progress == 25) {
            sendList = em.getVideo_one_quarter();
        } else if (progress == 50) {
            sendList = em.getVideo_one_half();
        } else if (progress == 75) {
            sendList = em.getVideo_three_quarter();
        }
        if (null != sendList) {
            for (String url : sendList) {
                TrackingUrlSender.send(url);
            }
        }
        // Completion is checked after the shared send. Since 100 matched none of the earlier
        // branches, only the video_over list goes out.
        if (progress == 100) {
            sendList = em.getVideo_over();
            if (null != sendList) {
                if (sendList.size() <= 0) {
                    return;
                }
                for (String url : sendList) {
                    TrackingUrlSender.send(url);
                }
            }
        }
    }


}
