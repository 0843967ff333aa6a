package com.mellerel.superutil;

import android.content.Context;

/**
 * Looks resources up by type and name, so SDK code needs no R class of the host app.
 */
public class MResource {
    public static int getIdByName(Context context, String type, String name) {
        // Returns 0 when no resource has that name and type.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
