/*
 * Supplies native payload JSON built from the native.json resource by plain text replacement. It
 * also supplies Recorder, an InteractListener that logs every click, close and touch as a string
 * in calls for tests to compare.
 */
package com.tp.ads;

import com.tp.adx.sdk.ui.InteractListener;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Native payloads written from native.json, and a listener that records what the views report. */
public class ExpressTestSupport {

    /** A payload whose media, image i at /media/i.png and the video (none when null), is on the host's port. */
    public static String payload(int port, int templateType, int clickType, int adtype, String video, int images) throws Exception {
        // For images 2 this yields the 1.png and 2.png entries separated by a comma; zero images
        // leaves the list empty.
        StringBuilder list = new StringBuilder();
        for (int i = 1; i <= images; i++) {
            list.append(i > 1 ? "," : "").append("{\"url\": \"http://adx.example:PORT/media/").append(i).append(".png\"}");
        }
        try (InputStream in = ExpressTestSupport.class.getResourceAsStream("native.json")) {
            // Order matters. IMAGES and VIDEO are replaced before PORT, so the PORT inside the
            // inserted URLs is filled too. ADTYPE is replaced before TYPE, because TYPE is part of
            // ADTYPE and would otherwise be overwritten inside it.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("IMAGES", list)
                    .replace("ADTYPE", String.valueOf(adtype)).replace("TYPE", String.valueOf(templateType))
                    .replace("CLICK", String.valueOf(clickType))
                    .replace("VIDEO", video == null ? "null" : "{\"url\": \"http://adx.example:PORT/media/" + video + "\"}")
                    .replace("PORT", String.valueOf(port));
        }
    }

    /**
     * Entries keep arrival order: click with URL, interact type and area; close alone; touch with
     * coordinates and action.
     */
    public static class Recorder implements InteractListener {
        public final List<String> calls = new ArrayList<>();

        @Override
        public void onClick(String url, int interactType, String area) {
            calls.add("click " + url + " " + interactType + " " + area);
        }

        @Override
        public void onClose() {
            calls.add("close");
        }

        @Override
        public void onTouch(int x, int y, int action) {
            calls.add("touch " + x + " " + y + " " + action);
        }
    }
}
