/*
 * Tears down a view tree depth first, clearing click listeners and detaching children.
 */
package com.zalvetia.sdk.utils;

import android.view.View;
import android.view.ViewGroup;

public class ViewRecycler {
    public static void recycle(View contentView) {
        if (contentView == null) {
            return;
        }

        // Children are recycled before the parent's removeAllViews, because removing them first
        // would leave nothing to walk.
        if (contentView instanceof ViewGroup) {
            try {
                ViewGroup viewGroup = (ViewGroup) contentView;
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = viewGroup.getChildAt(i);
                    recycle(child);
                }
                // Any exception while walking the tree is only printed, so the views below the
                // failing one may keep their listeners.
                viewGroup.removeAllViews();
                viewGroup.setOnClickListener(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            contentView.setOnClickListener(null);
        }
    }
}
