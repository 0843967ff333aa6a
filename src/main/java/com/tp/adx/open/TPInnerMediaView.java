/*
 * Wraps a VideoView and turns its prepare, completion and error events, plus a repeating poll on
 * the main looper, into OnPlayerListener calls. Preparing captures the MediaPlayer, applies the
 * stored mute state and calls start, which reports the start once and schedules the poll; pause,
 * release, completion and error unschedule it. The content comes from setVideoConfig for video
 * bids or from setPayloadInfo for bids with images but no video, and touches go raw to the
 * interact listener before normal dispatch.
 */
package com.tp.adx.open;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.tp.ads.ResourceStore;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.common.InnerImageLoader;
import com.tp.adx.sdk.ui.InteractListener;

import java.io.File;

/**
 * Plays an ad's video with the platform player, from the resource cache when the video is there,
 * or shows the ad's first image when it has no video.
 * Playback starts once the video is prepared. The player listener hears of the start, each
 * quarter (25, 50, 75), the position, the end, a failure and mute changes; the interact listener
 * hears of every touch.
 */
public class TPInnerMediaView extends FrameLayout {

    public interface OnPlayerListener {
        void onVideoUpdateProgress(int progress, int duration);

        void onVideoPlayProgress(int progress);

        void onVideoPlayCompletion();

        void onVideoShowFailed();

        void onVideoPlayStart();

        void onVideoMute();

        void onVideoNoMute();
    }

    /**
     * Poll period in milliseconds, so a quarter is reported up to about 250 ms after playback
     * crosses it.
     */
    private static final long PROGRESS_INTERVAL = 250L;

    private final VideoView videoView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private OnPlayerListener playerListener;
    private InteractListener interactListener;
    private boolean mute = true;
    private boolean started;
    /**
     * Count of quarter milestones already reported, 0 to 3; it is only ever incremented here.
     */
    private int reportedQuarter;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // The poll stops rescheduling itself once playback is not running; start posts it
            // again.
            if (player == null || !videoView.isPlaying()) {
                return;
            }
            int position = videoView.getCurrentPosition();
            int duration = videoView.getDuration();
            if (playerListener != null && duration > 0) {
                playerListener.onVideoUpdateProgress(position, duration);
                // each quarter is reported once, in order
                while (reportedQuarter < 3 && position * 4L >= (reportedQuarter + 1) * (long) duration) {
                    reportedQuarter++;
                    playerListener.onVideoPlayProgress(reportedQuarter * 25);
                }
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public TPInnerMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The MediaPlayer is known only after preparation, so applyVolume before this
                // point does nothing and the stored mute flag is applied here.
                player = mp;
                applyVolume();
                // Playback starts automatically; with player now set, start reports the play
                // start.
                start();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(progressTask);
                if (playerListener != null) {
                    playerListener.onVideoPlayCompletion();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                handler.removeCallbacks(progressTask);
                if (playerListener != null) {
                    playerListener.onVideoShowFailed();
                }
                // Returning true tells VideoView the error has been handled here.
                return true;
            }
        });
    }

    /** Plays the bid's video: the cached file when there is one, else its URL. */
    public void setVideoConfig(TPPayloadInfo.SeatBid.BidCn bidCn, InteractListener interactListener) {
        this.interactListener = interactListener;
        TPPayloadInfo.SeatBid.BidCn.Ad ad = bidCn == null ? null : bidCn.getAd();
        TPPayloadInfo.SeatBid.BidCn.Ad.Video video = ad == null ? null : ad.getVideo();
        // Without a video URL no source is set and the VideoView stays empty.
        if (video == null || video.getUrl() == null || video.getUrl().length() == 0) {
            return;
        }
        File cached = ResourceStore.getInstance().getCacheFile(video.getUrl());
        // A cached file is used only when it exists as a regular file; otherwise the video streams
        // from its URL.
        videoView.setVideoPath(cached.isFile() ? cached.getPath() : video.getUrl());
    }

    /** Shows the bid's first image when the bid has no video. */
    public void setPayloadInfo(TPPayloadInfo.SeatBid.BidCn bidCn, TPPayloadInfo payloadInfo, InteractListener interactListener) {
        this.interactListener = interactListener;
        TPPayloadInfo.SeatBid.BidCn.Ad ad = bidCn == null ? null : bidCn.getAd();
        // && binds tighter than ||, so this returns when there is no ad, when the ad has a
        // non-empty video URL (setVideoConfig's case), or when it has no images.
        if (ad == null || ad.getVideo() != null && ad.getVideo().getUrl() != null && ad.getVideo().getUrl().length() > 0
                || ad.getImages() == null || ad.getImages().isEmpty()) {
            return;
        }
        // Added after the VideoView, so the image is drawn on top of it.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        InnerImageLoader.getInstance().loadImage(imageView, ad.getImages().get(0).getUrl());
    }

    public void setOnPlayerListener(OnPlayerListener listener) {
        this.playerListener = listener;
    }

    /** Sets whether playback is silent, before or during playback. */
    public void setIsMute(boolean mute) {
        // Stored so it can still be applied when the player is prepared later.
        this.mute = mute;
        applyVolume();
    }

    /** Mutes or unmutes and tells the player listener. */
    public void setMute(boolean mute) {
        // setIsMute changes the volume silently; this variant also tells the listener.
        setIsMute(mute);
        if (playerListener != null) {
            if (mute) {
                playerListener.onVideoMute();
            } else {
                playerListener.onVideoNoMute();
            }
        }
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    /** Starts playback; the start is reported once the video is prepared and playing. */
    public void start() {
        videoView.start();
        // Before preparation player is null and nothing is reported; the started flag keeps a
        // resume after pause from reporting the start again.
        if (player != null && !started) {
            started = true;
            if (playerListener != null) {
                playerListener.onVideoPlayStart();
            }
        }
        // Removing first keeps repeated start calls from running two poll loops at once.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void pause() {
        handler.removeCallbacks(progressTask);
        videoView.pause();
    }

    public void release() {
        handler.removeCallbacks(progressTask);
        videoView.stopPlayback();
        // With player null, the poll and applyVolume do nothing; started is not reset.
        player = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (interactListener != null) {
            // Raw screen coordinates are forwarded for every event, before the children handle it.
            interactListener.onTouch((int) event.getRawX(), (int) event.getRawY(), event.getAction());
        }
        return super.dispatchTouchEvent(event);
    }

    private void applyVolume() {
        if (player != null) {
            float volume = mute ? 0f : 1f;
            try {
                player.setVolume(volume, volume);
            } catch (IllegalStateException ignored) {
                // the player was released meanwhile
            }
        }
    }
}
