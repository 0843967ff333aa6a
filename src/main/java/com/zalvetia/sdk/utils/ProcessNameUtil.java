package com.zalvetia.sdk.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;

public class ProcessNameUtil {
    public static String getProcessNameFromApp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        } else {
            return null;
        }
    }

    public static String readProcessName(int pid) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"))) {
            String processName = reader.readLine();
            return processName.replace('\u0000', ' ').trim();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getProcessName(Context context) {
        String processName = getProcessNameFromApp();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = getCurrentProcessNameReflect();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        return getProcessNameFallback(context);
    }

    public static String getCurrentProcessNameReflect() {
        String processName = null;
        try {
            final Class<?> ActivityThread = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            final Method method = ActivityThread.getDeclaredMethod("currentProcessName", new Class[0]);
            method.setAccessible(true);
            final Object result = method.invoke(null, new Object[0]);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }

    public static String getProcessNameFallback(Context context) {
        if (context == null) return null;
        return readProcessName(android.os.Process.myPid());
    }

    public static boolean isMainProcess(Context context) {
        final String processName = getProcessName(context);
        return context.getPackageName().equals(processName);
    }
}
