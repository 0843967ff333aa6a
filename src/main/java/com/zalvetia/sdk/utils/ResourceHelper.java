/*
 * Looks up drawables, layouts, ids and animations by resource name at run time instead of through
 * generated R constants. A single instance keeps the application context, its Resources and a
 * LayoutInflater, and every lookup searches under the package name that DeviceInfo reports.
 */
package com.zalvetia.sdk.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.zalvetia.sdk.tool.DeviceInfo;

public class ResourceHelper {

    private static final String DRAWABLE_TYPE = "drawable";
    private static final String LAYOUT_TYPE = "layout";
    private static final String ID_TYPE = "id";

    private static volatile ResourceHelper instance = null;
    private Context context = null;
    private Resources resources;
    private LayoutInflater inflater;
    /**
     * Returned when Resources is missing; 0 is also what getIdentifier gives for a name that does
     * not exist, so callers can treat both cases alike.
     */
    private int defaultResId = 0;

    private ResourceHelper(Context ctx) {
        if (ctx != null)
            this.context = ctx.getApplicationContext();

        // With a null context this line throws; getInstance catches that, so it returns null and
        // tries again on its next call.
        this.resources = context.getResources();
        inflater = LayoutInflater.from(context);
    }

    /**
     * No lock guards creation, so two threads arriving together may each build an instance, and
     * the last one written wins.
     */
    public static ResourceHelper getInstance(Context context) {
        if (instance == null) {
            try {
                instance = new ResourceHelper(context);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil2.w("ExceptionLoginTask", "LCMResource  Exception_e=", e);
            }
        }
        return instance;
    }

    public Drawable getDrawable(String resName) {
        int resId;
        if (this.resources != null) {
            resId = this.resources.getIdentifier(resName, DRAWABLE_TYPE, DeviceInfo.getInstance().getPackageName(context));
            if (resId != 0)
                return this.resources.getDrawable(resId);
        }
        return null;
    }


    public View getLayout(String name) {
        int resId;
        if (resources != null) {
            resId = resources.getIdentifier(name, LAYOUT_TYPE,DeviceInfo.getInstance().getPackageName(context));
            if (inflater != null && resId != 0) {
                // Inflating with a null parent means the layout's root gets no layout parameters
                // from a container.
                return inflater.inflate(resId, null);
            }
        }
        return null;
    }

    public int getLayoutId(String name) {
        if (resources != null) {
            return resources.getIdentifier(name, LAYOUT_TYPE,DeviceInfo.getInstance().getPackageName(context));
        }
        return defaultResId;
    }

    public int getId(String name) {
        if (resources != null) {
            return resources.getIdentifier(name, ID_TYPE,DeviceInfo.getInstance().getPackageName(context));
        }
        return defaultResId;
    }


    /**
     * Unlike the other lookups, an exception here is caught, and the method returns 0.
     */
    public int getAnim(String name) {
        try {
            if (resources != null) {
                return resources.getIdentifier(name, "anim",DeviceInfo.getInstance().getPackageName(context));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultResId;
    }
}
