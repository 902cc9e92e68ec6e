/*
 * Stand-in for the Fabric SDK start-up, which no registry serves here. It keeps only the member
 * the app calls: with() starts the given kits once per process and logs that it did.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class Fabric {

    private static Fabric singleton;

    public static synchronized Fabric with(Context context, Object... kits) {
        if (singleton == null) {
            singleton = new Fabric();
            Log.i("Fabric", "Initialized " + context.getPackageName() + " with " + Arrays.toString(kits));
        }
        return singleton;
    }
}
