/*
 * Stand-in for the ad SDK's set-up: the ad service is an outside service that is not rebuilt
 * here; this starts nothing and shows no ad.
 */
package com.galtetia.filemanager.csj;

import android.content.Context;

public class TTAdManagerHolder {

    public static void init(Context context) {
    }
}
