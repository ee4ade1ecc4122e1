/*
 * Stand-in for the ad SDK's banner: the ad service is an outside service that is not rebuilt
 * here; the container it is given stays empty and no ad is shown.
 */
package com.galtetia.filemanager.csj;

import android.content.Context;
import android.widget.FrameLayout;

public class Csj_Bannerss {

    public void banner(Context context, FrameLayout container) {
    }
}
