/*
 * Stand-in for the crash-report SDK's entry point, which no registry here serves. It keeps the
 * kits it is started with and reports no crash anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public final class Fabric {

    private static final String LOG_TAG = "Fabric";

    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i(LOG_TAG, "Started " + kit.getClass().getSimpleName());
        }
    }
}
