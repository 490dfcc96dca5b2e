// Stand-in for Google Mobile Ads (play-services-ads), which is not rebuilt here: there is no ad service.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
