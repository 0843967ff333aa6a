/*
 * Checks that a cache file holding plain text, which is no APK despite its name, yields an empty
 * package name from ApkPackageUtils and is reported as not installed, rather than either call
 * failing.
 */
package com.tp.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ApkPackageUtilsTest {

    @Test
    public void aFileThatIsNoApkHasNoPackage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "not.apk");
        Files.write(file.toPath(), "plain text".getBytes());
        assertEquals("", ApkPackageUtils.getApkPackageName(context, file));
        assertFalse(ApkPackageUtils.isApkInstalled(context, file));
    }
}
