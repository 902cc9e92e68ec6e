/*
 * Holds one Android release for the version list: its API level, display name, release date and
 * background image URL. All four are set at construction and returned as stored.
 */
package de.gartenix.playstoreversion.utils;

import java.util.Date;

public class Version {
    private final String mVersionName;
    private final int mSDK;
    private final Date mReleaseDate;
    private final String mBackgroundUrl;

    /**
     * The API level comes first and the name second, which is not the order the fields are
     * declared in.
     */
    public Version(int sdk, String version, Date releaseDate, String backgroundUrl) {
        mVersionName = version;
        mSDK = sdk;
        mReleaseDate = releaseDate;
        mBackgroundUrl = backgroundUrl;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public int getSDK() {
        return mSDK;
    }

    public Date getReleaseDate() {
        return mReleaseDate;
    }

    public String getBackgroundUrl() {
        return mBackgroundUrl;
    }
}
