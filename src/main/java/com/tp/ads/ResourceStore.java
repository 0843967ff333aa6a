package com.tp.ads;

import com.tp.adx.open.AdError;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.common.GlobalInner;
import com.tp.adx.sdk.util.FileUtil;
import com.tp.adx.sdk.util.ResourceDiskCacheManager;

import java.io.File;
import java.io.FileInputStream;

/**
 * The ad media cache: downloads an ad's video through AdResourceLoader and opens cached files.
 */
public class ResourceStore {

    /** The cache type AdResourceLoader saves under. */
    public static final int TYPE_RESOURCE = 1;

    private static ResourceStore instance;

    /**
     * synchronized so that threads racing on first use share one instance.
     */
    public static synchronized ResourceStore getInstance() {
        if (instance == null) {
            instance = new ResourceStore();
        }
        return instance;
    }

    /**
     * Makes the ad's video available in the cache. A cached video succeeds at once; otherwise the
     * callback hears of the download's end on the main thread. No video URL is an error (1006).
     */
    public void startDownload(TPPayloadInfo.SeatBid.BidCn bidCn, VideoDownloader.DownloadCallback callback) {
        TPPayloadInfo.SeatBid.BidCn.Ad ad = bidCn == null ? null : bidCn.getAd();
        TPPayloadInfo.SeatBid.BidCn.Ad.Video video = ad == null ? null : ad.getVideo();
        String url = video == null ? null : video.getUrl();
        // A missing bid, ad, video or URL, or an empty URL, fails with 1006 at once on the
        // caller's thread.
        if (url == null || url.length() == 0) {
            callback.onError(new AdError(1006, "video url is empty"));
            return;
        }
        // A cached file counts as complete and calls back at once, on the caller's thread. No
        // download starts.
        if (getCacheFile(url).isFile()) {
            callback.onSuccess();
            return;
        }
        // The callback is registered before the load starts, so a fast finish is not missed.
        ResourceCallbackRegistry.getInstance().callbacks.add(new VideoDownloader(url, callback));
        new AdResourceLoader(url).start();
    }

    /** A stream of the cached file of the URL, or null when it is not cached. */
    public FileInputStream openStream(String url) {
        try {
            File file = getCacheFile(url);
            return file.isFile() ? new FileInputStream(file) : null;
        } catch (Exception e) {
            // Any failure, including a file removed between the check and the open, gives null.
            return null;
        }
    }

    public File getCacheFile(String url) {
        // startDownload and openStream both find a URL's file through this mapping, so they must
        // stay in step.
        return ResourceDiskCacheManager.getInstance(GlobalInner.getInstance().getContext())
                .getFile(TYPE_RESOURCE, FileUtil.hashKeyForDisk(url));
    }
}
