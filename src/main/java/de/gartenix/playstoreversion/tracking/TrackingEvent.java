/*
 * Fixed set of analytics events. Each constant holds the category, action, label and screen name
 * that GoogleAnalyticsTracker copies into a hit. The four strings are set per constant and never
 * change. The optional numeric value starts unset and is attached through setValue. The has
 * methods let the tracker leave null fields out of the hit.
 */
package de.gartenix.playstoreversion.tracking;

public enum TrackingEvent {
    CLICK_ON_SHARE("UX", "click", "share", "main"),
    CLICK_ON_DOWNLOAD("UX", "click", "download", "main"),
    CLICK_ON_VERSION("UX", "click", "version", "main"),

    CLICK_ON_DOWNLOAD_HELP("UX", "click", "help", "download"),
    CLICK_ON_DOWNLOAD_PLAYSTORE("UX", "click", "playstore", "download"),
    CLICK_ON_DOWNLOAD_PLAYSERVICE("UX", "click", "playservices", "download"),

    CLICK_ON_HOMESCREEN_IMAGE("UX", "click", "homescreen", "main"),

    CLICK_ON_ANDROID_VERSION("UX", "click", "android_version", "versions"),

    SESSION_NO_PLAY_STORE("SESSION", "session", "noPlayStore", "main"),
    SESSION_HAS_PLAY_STORE("SESSION", "session", "hasPlayStore", "main");

    private final String mCategory;
    private final String mAction;
    private final String mLabel;
    private final String mScreenName;

    /**
     * Unlike the other fields this one is mutable and lives on the single enum constant. A value
     * set once stays on that constant for every later track call until it is replaced. Null means
     * no value is sent.
     */
    private Long mValue;

    TrackingEvent(String category, String action, String label, String screenName) {
        mCategory = category;
        mAction = action;
        mLabel = label;
        mScreenName = screenName;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getAction() {
        return mAction;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getScreenName() {
        return mScreenName;
    }

    public Long getValue() {
        return mValue;
    }

    /**
     * Widens the Integer to long for the hit builder and returns the same constant so the call can
     * be chained. For example, track(ctx, CLICK_ON_VERSION.setValue(3)) sends value 3L. A null
     * argument throws NullPointerException when longValue is called.
     */
    public TrackingEvent setValue(Integer value) {
        mValue = value.longValue();
        return this;
    }

    public boolean hasCategory() {
        return mCategory != null;
    }

    public boolean hasAction() {
        return mAction != null;
    }

    public boolean hasLabel() {
        return mLabel != null;
    }

    public boolean hasScreenName() {
        return mScreenName != null;
    }

    public boolean hasValue() {
        return mValue != null;
    }

    @Override
    public String toString() {
        return "TrackingEvent{" +
                "mCategory='" + mCategory + '\'' +
                ", mAction='" + mAction + '\'' +
                ", mLabel='" + mLabel + '\'' +
                ", mScreenName='" + mScreenName + '\'' +
                ", mValue=" + mValue +
                '}';
    }
}
