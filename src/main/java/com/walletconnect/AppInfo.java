package com.walletconnect;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import quanolio.defi.wallet.model.StrLocal;
import quanolio.defi.wallet.utils.LanguageManager;

/**
 * Facts about the running app that analytics and backups report: its version name, the language
 * the user chose, and the name of the current process. Version and language are read once and
 * kept; reset() drops them after the language changes.
 */
public final class AppInfo {
    public static volatile String versionName;
    public static volatile String language;

    private AppInfo() {
    }

    public static String getVersionName(Context context) {
        String name = versionName;
        if (name == null) {
            try {
                name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                name = null;
            }
            name = name != null ? name : "";
            versionName = name;
        }
        return name;
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    /** The language code of the chosen language (as StrLocal names it), "" before one is set. */
    public static String getAppLanguage(Context context) {
        String lang = language;
        if (lang == null) {
            StrLocal local = LanguageManager.getInstance(context).getCurrentLocal();
            if (local == null) {
                return "";
            }
            lang = local.local;
            language = lang;
        }
        return lang;
    }

    public static void reset() {
        versionName = null;
        language = null;
    }

    /** The name of the process this runs in, or null when it cannot be found. */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
