/*
 * Robolectric tests for three utilities: MD5 hashing of strings, recursive clearing of a view
 * tree, and DNS prefetching returned as an unstarted FutureTask.
 */
package com.zalvetia.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void md5IsUpperCaseHexAndEmptyGivesNull() {
        // The known MD5 of "abc", checked as uppercase hex; empty and null input both give null
        // instead of a hash of no bytes.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", Md5Util.getMd5("abc"));
        assertNull(Md5Util.getMd5(""));
        assertNull(Md5Util.getMd5((String) null));
    }

    @Test
    public void recycleDetachesChildrenAndClearsClickListeners() {
        FrameLayout root = new FrameLayout(context);
        LinearLayout inner = new LinearLayout(context);
        Button button = new Button(context);
        button.setOnClickListener(v -> { });
        root.setOnClickListener(v -> { });
        inner.addView(button);
        root.addView(inner);

        // The button sits two levels down, so its cleared listener and inner's removed child show
        // that recycle descends into nested groups.
        ViewRecycler.recycle(root);

        assertEquals(0, root.getChildCount());
        assertEquals(0, inner.getChildCount());
        assertFalse(root.hasOnClickListeners());
        assertFalse(button.hasOnClickListeners());
    }

    @Test
    public void dnsPrefetchIsBuiltUnstartedAndSwallowsUnresolvableHosts() throws Exception {
        FutureTask<Void> task = new DnsPreFetcher().preFetchDns();
        assertFalse(task.isDone());
        // Running the task on the test thread finishes it; get returning null rather than throwing
        // ExecutionException shows a lookup failure is caught inside the task.
        task.run();
        assertTrue(task.isDone());
        assertNull(task.get(1, TimeUnit.SECONDS));
    }
}
