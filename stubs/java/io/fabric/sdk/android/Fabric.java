// Stand-in for the crash-reporting SDK's entry point, which no registry here serves; it starts nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
