/*
 * Holds one bid response of the own exchange as a tree of plain objects that gson fills by
 * reflection from the JSON keys, so each field name must match its key exactly and no setters are
 * needed. The tree runs from the response through Ext and the list of SeatBid to each seat's
 * BidCn, which holds the creative (Ad), the click targets (Action), the app details (Downloadapp)
 * and the tracking URLs (Tracking, Em). A key missing from the JSON leaves an object or list field
 * null and an int field 0, so callers check each level before using it. Every class implements
 * Serializable, so the whole tree can be written out as one object as long as each nested class
 * keeps doing so.
 */
package com.tp.adx.sdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The bid payload of the own ad exchange, parsed from JSON by gson. Field names are the JSON keys.
 */
public class TPPayloadInfo implements Serializable {

    /** The id of the bid request this payload answers. */
    private String id;
    /**
     * Exchange-wide settings; null when the response has no ext key.
     */
    private Ext ext;
    /**
     * One entry per seat; a missing key leaves this null rather than empty, so check for null
     * before iterating.
     */
    private List<SeatBid> seatBid;

    public String getId() {
        return id;
    }

    public Ext getExt() {
        return ext;
    }

    public List<SeatBid> getSeatBid() {
        return seatBid;
    }

    public static class Ext implements Serializable {
        /**
         * Null unless the response carries splash interaction settings; when present but partial,
         * its ints read 0, which matches none of the listed click types.
         */
        private CnSplashConfig cn_splash_config;
        /**
         * Template render settings; template_render_type is its only value.
         */
        private AppRenderStye render_style;

        public CnSplashConfig getCn_splash_config() {
            return cn_splash_config;
        }

        public AppRenderStye getRender_style() {
            return render_style;
        }

        public static class CnSplashConfig implements Serializable {
            /** 1 click, 2 shake, 3 slide. */
            private int click_type;
            /** 2 makes the whole ad clickable. */
            private int click_area;
            /** In dp. */
            private int slide_up_distance;

            public int getClick_type() {
                return click_type;
            }

            public int getClick_area() {
                return click_area;
            }

            public int getSlide_up_distance() {
                return slide_up_distance;
            }
        }

        public static class AppRenderStye implements Serializable {
            private int template_render_type;

            public int getTemplate_render_type() {
                return template_render_type;
            }
        }
    }

    public static class SeatBid implements Serializable {
        /**
         * Each seat carries a single bid under the key bidcn, not a list of bids.
         */
        private BidCn bidcn;

        public BidCn getBidcn() {
            return bidcn;
        }

        public static class BidCn implements Serializable {
            /**
             * The creative to show: images or video, texts, logo and icon.
             */
            private Ad ad;
            /**
             * Click targets, one string per kind of target; ApkConfirmView downloads from
             * app_download_url.
             */
            private Action action;
            /** 2 landing page, 3 app download, 4 deeplink, 5 mini program, 6 quick app. */
            private int interact_type;
            /**
             * App name, icon URL and intro that ApkConfirmView shows before a download; when this
             * is null, its text views stay empty and no icon is loaded.
             */
            private Downloadapp downloadapp;
            /**
             * Impression, click and per-step event URLs for this bid.
             */
            private Tracking tracking;

            public Ad getAd() {
                return ad;
            }

            public Action getAction() {
                return action;
            }

            public int getInteract_type() {
                return interact_type;
            }

            public Downloadapp getDownloadapp() {
                return downloadapp;
            }

            public Tracking getTracking() {
                return tracking;
            }

            public static class Ad implements Serializable {
                /**
                 * Image URLs of the creative in payload order; logo and icon below use the same
                 * url-only shape.
                 */
                private List<Images> images;
                /**
                 * Null for ads that carry no video.
                 */
                private Video video;
                private String title;
                private String desc;
                private String cta;
                private Images logo;
                private Images icon;
                /** 1 image, 2 video, 4 native. */
                private int adtype;

                public List<Images> getImages() {
                    return images;
                }

                public Video getVideo() {
                    return video;
                }

                public String getTitle() {
                    return title;
                }

                public String getDesc() {
                    return desc;
                }

                public String getCta() {
                    return cta;
                }

                public Images getLogo() {
                    return logo;
                }

                public Images getIcon() {
                    return icon;
                }

                public int getAdtype() {
                    return adtype;
                }

                /**
                 * Shared by images, logo and icon; url is the only key read.
                 */
                public static class Images implements Serializable {
                    private String url;

                    public String getUrl() {
                        return url;
                    }
                }

                /**
                 * Holds just the video URL; any other key of the video object is dropped by gson.
                 */
                public static class Video implements Serializable {
                    private String url;

                    public String getUrl() {
                        return url;
                    }
                }
            }

            public static class Action implements Serializable {
                private String landingpage_url;
                private String app_download_url;
                private String deeplink_url;
                private String quick_app_url;
                /** WeChat mini program user name and path. */
                private String wxoid;
                private String wxp;

                public String getLandingpage_url() {
                    return landingpage_url;
                }

                public String getApp_download_url() {
                    return app_download_url;
                }

                public String getDeeplink_url() {
                    return deeplink_url;
                }

                public String getQuick_app_url() {
                    return quick_app_url;
                }

                public String getWxoid() {
                    return wxoid;
                }

                public String getWxp() {
                    return wxp;
                }
            }

            public static class Downloadapp implements Serializable {
                private String app_name;
                private String app_icon;
                private String app_intro;

                public String getApp_name() {
                    return app_name;
                }

                public String getApp_icon() {
                    return app_icon;
                }

                public String getApp_intro() {
                    return app_intro;
                }
            }

            /** Tracking URLs; each may hold the __…__ macros that TrackingUrlSender replaces. */
            public static class Tracking implements Serializable {
                /**
                 * Impression URLs; may be null or empty, so callers check before iterating.
                 */
                private List<String> imp;
                /**
                 * Click URLs, with the same null and empty cases as imp.
                 */
                private List<String> clk;
                /**
                 * Per-step event URLs; null when the response sends no em object.
                 */
                private Em em;

                public List<String> getImp() {
                    return imp;
                }

                public List<String> getClk() {
                    return clk;
                }

                public Em getEm() {
                    return em;
                }

                /** Event tracking URLs, one list per step. */
                public static class Em implements Serializable {
                    /**
                     * Each list below is filled from the key of the same name; any list whose key
                     * is absent stays null.
                     */
                    private List<String> loaded;
                    private List<String> video_play;
                    /**
                     * Playback marks between video_play and video_over, one list per quarter step.
                     */
                    private List<String> video_one_quarter;
                    private List<String> video_one_half;
                    private List<String> video_three_quarter;
                    private List<String> video_over;
                    /**
                     * Start and success lists come in pairs, as do wx_start and wx_success and the
                     * install_success and install_fail lists.
                     */
                    private List<String> deeplink_start;
                    private List<String> deeplink_success;
                    private List<String> wx_start;
                    private List<String> wx_success;
                    private List<String> install_success;
                    private List<String> install_fail;

                    public List<String> getLoaded() {
                        return loaded;
                    }

                    public List<String> getVideo_play() {
                        return video_play;
                    }

                    public List<String> getVideo_one_quarter() {
                        return video_one_quarter;
                    }

                    public List<String> getVideo_one_half() {
                        return video_one_half;
                    }

                    public List<String> getVideo_three_quarter() {
                        return video_three_quarter;
                    }

                    public List<String> getVideo_over() {
                        return video_over;
                    }

                    public List<String> getDeeplink_start() {
                        return deeplink_start;
                    }

                    public List<String> getDeeplink_success() {
                        return deeplink_success;
                    }

                    public List<String> getWx_start() {
                        return wx_start;
                    }

                    public List<String> getWx_success() {
                        return wx_success;
                    }

                    public List<String> getInstall_success() {
                        return install_success;
                    }

                    public List<String> getInstall_fail() {
                        return install_fail;
                    }
                }
            }
        }
    }
}
