// Stand-in for MobileAds of Google's ads SDK (com.google.android.gms.ads), which no registry here
// serves: there is no ad network here, so initializing only records that no ad will be served.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
        Log.i("MobileAds", "No ad network here: app " + applicationCode + " of "
                + context.getPackageName() + " gets no ads");
    }
}
