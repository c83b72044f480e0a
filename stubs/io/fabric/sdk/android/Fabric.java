// Stand-in for Fabric: with() takes the kits and starts nothing, so that the app's code runs; not the real library.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
