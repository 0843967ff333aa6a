package com.tp.adx.sdk.util;

import android.content.Context;

/**
 * Looks resources up by name in the app's own package; 0 when the name is unknown.
 */
public class ResourceUtils {

    public static int getLayoutIdByName(Context context, String name) {
        return getIdByName(context, name, "layout");
    }

    public static int getViewIdByName(Context context, String name) {
        return getIdByName(context, name, "id");
    }

    public static int getDrawableByName(Context context, String name) {
        return getIdByName(context, name, "drawable");
    }

    private static int getIdByName(Context context, String name, String type) {
        // Each call searches by name; a name asked with the wrong type, such as a layout asked as
        // a drawable, also gives 0.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
