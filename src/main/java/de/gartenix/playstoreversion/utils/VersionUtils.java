/*
 * Holds a fixed table of Android releases and the device checks the UI relies on. A static
 * initializer fills ANDROID_VERSIONS once when the class loads, in ascending API order from 3 to
 * 25. VersionAdapter and getVersionString both read this one shared list. hasPlayStore and
 * getPlayStoreVersionString scan the installed applications for the Play Store package name.
 * getPlayStoreVersionString then reads that package's versionName and labels it through
 * getStoreName. The public string constants are fixed web addresses for the store download, store
 * help and Play services pages.
 */
package de.gartenix.playstoreversion.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class VersionUtils {
    public static final String PLAY_STORE_DOWNLOAD_LINK = "http://www.apkmirror.com/apk/google-inc/google-play-store/";
    public static final String PLAY_STORE_HELP = "https://support.google.com/googleplay/?hl=en";
    public static final String PLAY_SERVICE_DOWNLOAD_LINK = "https://play.google.com/store/apps/details?id=com.google.android.gms";
    private static final String PLAY_STORE_PACKAGE_NAME = "com.android.vending";
    /**
     * A mutable list that getAndroidVersions returns as-is, so every caller, the adapter included,
     * shares the same instance. Only initVersions adds to it.
     */
    private static final List<Version> ANDROID_VERSIONS = new ArrayList<>();

    static {
        // Runs before any static method of the class executes, so getAndroidVersions and
        // getVersionString never see an empty list.
        initVersions();
    }

    public static List<Version> getAndroidVersions() {
        return ANDROID_VERSIONS;
    }

    /**
     * Returns the name of the first entry whose API level equals the device's. For example,
     * SDK_INT 23 gives "Android 6.0 - Marshmallow". Any level outside 3 to 25 gives an empty
     * string.
     */
    public static String getVersionString() {
        String version = "";
        for (Version v : ANDROID_VERSIONS) {
            if (v.getSDK() == Build.VERSION.SDK_INT) {
                version = v.getVersionName();
                break;
            }
        }
        return version;
    }

    /**
     * Scans the installed applications one by one and stops at the first package named
     * com.android.vending. Exceptions thrown inside the loop give false. The
     * getInstalledApplications call itself sits outside the try, so anything it throws reaches the
     * caller.
     */
    public static boolean hasPlayStore(Context context) {
        boolean result = false;
        List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        try {
            for (ApplicationInfo applicationInfo : packages) {
                if (PLAY_STORE_PACKAGE_NAME.equals(applicationInfo.packageName)) {
                    result = true;
                    break;
                }
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    public static String getPlayStoreVersionString(Context context) {
        // "-" is the result both when the package is not installed and when the lookup fails.
        String version = "-";
        List<ApplicationInfo> installedPackages = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        try {
            for (ApplicationInfo applicationInfo : installedPackages) {
                if (PLAY_STORE_PACKAGE_NAME.equals(applicationInfo.packageName)) {

                    // Flags of 0 ask for basic package info, which already includes versionName.
                    PackageInfo pInfo = context.getPackageManager().getPackageInfo(applicationInfo.packageName, 0);
                    // A null versionName would make startsWith throw in getStoreName. The catch
                    // below then turns that into "-", as it does for NameNotFoundException from
                    // getPackageInfo.
                    version = getStoreName(pInfo.versionName);

                    break;
                }
            }
        } catch (Exception e) {
            // A failure during the loop discards any partial result and returns the same "-" as a
            // missing store.
            version = "-";
        }
        return version;
    }

    /**
     * Picks the label from the major version. "3.1.5" gives "Android Market 3.1.5" and
     * "5.0.31" gives "Google Play 5.0.31". A major version of 7 or more, such as "8.1" or "10.2",
     * gives "Store".
     */
    private static String getStoreName(String version) {
        String result;
        if (version.startsWith("1.") || version.startsWith("2.") || version.startsWith("3.")) {
            result = "Android Market " + version;
        } else if (version.startsWith("4.") || version.startsWith("5.") || version.startsWith("6.")) {
            result = "Google Play " + version;
        } else {
            result = "Store " + version;
        }
        return result;
    }

    /**
     * Reuses one Calendar. set(year, month, day) changes only the date, so each stored Date keeps
     * the time of day at which the class loaded. Months are zero-based, so the month argument 3 on
     * the first call means the fourth month.
     */
    private static void initVersions() {
        Calendar calendar = GregorianCalendar.getInstance(Locale.getDefault());
        calendar.set(2009, 3, 30);
        // getTime builds a new Date on each call, so the entries do not share one Date even though
        // the calendar is reused.
        ANDROID_VERSIONS.add(new Version(3, "Android 1.5 - Cupcake", calendar.getTime(), "http://www.backgrounds.example/psv/bg/bg_15.jpg"));
        calendar.set(2009, 8, 15);
        ANDROID_VERSIONS.add(new Version(4, "Android 1.6 - Donut", calendar.getTime(), "http://www.backgrounds.example/psv/bg/bg_16.jpg"));
        calendar.set(2009, 9, 26);
        ANDROID_VERSIONS.add(new Version(5, "Android 2.0 - Eclair", calendar.getTime(), "http://www.backgrounds.example/psv/bg/bg_20.jpg"));
        calendar.set(2009, 11, 3);
        ANDROID_VERSIONS.add(new Version(6, "Android 2.0.1 - Eclair", calendar.getTime(), "http://www.backgrounds.example/psv/bg/bg_20.jpg"));
        calendar.set(2010, 0, 12);
        ANDROID_VERSIONS.add(new Version(7, "Android 2.1 - Eclair", calendar.getTime(), "http://www.backgrounds.example/psv/bg/bg_21.jpg"));
        calendar.set(2010, 4, 20);
        ANDROID_VERSIONS.add(new Version(8, "Android 2.2 - Froyo", calendar.getTime(), "http://www.backgrounds.example/psv/bg/bg_22.jpg"));
        calendar.set(2010, 11, 6);
        ANDROID_VERSIONS.add(new Version(9, "Android 2.3 - Gingerbread", calendar.getTime(), "http://www.backgrounds.example/psv/bg/bg_23.jpg"));
        calendar.set(2011, 1, 23);
        ANDROID_VERSIONS.add(new Version(10, "Android 2.3.3 - Gingerbread", calendar.getTime(), "http://www.backgrounds.example/psv/bg/bg_23.jpg"));
        calendar.set(2011, 1, 23);
        ANDROID_VERSIONS.add(new Version(11, "Android 3.0 - Honeycomb", calendar.getTime(), "http://www.backgrounds.example/psv/bg/bg_30.jpg"));
        calendar.set(2011, 4, 10);
        ANDROID_VERSIONS.add(new Version(12, "Android 3.1 - Honeycomb", calendar.getTime(), "http://www.backgrounds.example/psv/bg/bg_30.jpg"));
        calendar.set(2011, 6, 16);
        ANDROID_VERSIONS.add(new Version(13, "Android 3.2 - Honeycomb", calendar.getTime(), "http://www.backgrounds.example/psv/bg/bg_30.jpg"));
        calendar.set(2011, 9, 19);
        ANDROID_VERSIONS.add(new Version(14, "Android 4.0 - Ice Cream Sandwich", calendar.getTime(), "http://www.backgrounds.example/psv/bg/bg_40.jpg"));
        calendar.set(2011, 11, 16);
        // API 15 repeats the name of API 14. Names are not unique, so lookups in this class go by
        // API level.
        ANDROID_VERSIONS.add(new Version(15, "Android 4.0 - Ice Cream Sandwich", calendar.getTime(), "http://www.backgrounds.example/psv/bg/bg_40.jpg"));
        calendar.set(2012, 5, 27);
        ANDROID_VERSIONS.add(new Version(16, "Android 4.1 - Jelly Beans", calendar.getTime(), "http://www.backgrounds.example/psv/bg/bg_41.jpg"));
        calendar.set(2012, 10, 13);
        ANDROID_VERSIONS.add(new Version(17, "Android 4.2 - Jelly Beans", calendar.getTime(), "http://www.backgrounds.example/psv/bg/bg_41.jpg"));
        calendar.set(2013, 6, 24);
        ANDROID_VERSIONS.add(new Version(18, "Android 4.3 - Jelly Beans", calendar.getTime(), "http://www.backgrounds.example/psv/bg/bg_41.jpg"));
        calendar.set(2013, 9, 31);
        ANDROID_VERSIONS.add(new Version(19, "Android 4.4 - Kitkat", calendar.getTime(), "http://www.backgrounds.example/psv/bg/bg_44.jpg"));
        calendar.set(2014, 5, 25);
        ANDROID_VERSIONS.add(new Version(20, "Android 4.4 - Kitkat with Wear", calendar.getTime(), "http://www.backgrounds.example/psv/bg/bg_44.jpg"));
        calendar.set(2014, 8, 23);
        ANDROID_VERSIONS.add(new Version(21, "Android 5.0 - Lollipop", calendar.getTime(), "http://www.backgrounds.example/psv/bg/bg_50.jpg"));
        calendar.set(2015, 2, 9);
        ANDROID_VERSIONS.add(new Version(22, "Android 5.1 - Lollipop", calendar.getTime(), "http://www.backgrounds.example/psv/bg/bg_50.jpg"));
        calendar.set(2015, 8, 29);
        ANDROID_VERSIONS.add(new Version(23, "Android 6.0 - Marshmallow", calendar.getTime(), "http://www.backgrounds.example/psv/bg/bg_60.jpg"));
        calendar.set(2016, 7, 22);
        ANDROID_VERSIONS.add(new Version(24, "Android 7.0 - Nougat", calendar.getTime(), "http://www.backgrounds.example/psv/bg/bg_70.jpg"));
        calendar.set(2016, 11, 5);
        // The table ends at API 25. A device on a newer level gets an empty string from
        // getVersionString, and no row in the adapter is highlighted.
        ANDROID_VERSIONS.add(new Version(25, "Android 7.1.1 - Nougat", calendar.getTime(), "http://www.backgrounds.example/psv/bg/bg_70.jpg"));
    }
}
