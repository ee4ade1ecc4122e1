/*
 * Stand-in for the ad SDK's interstitial: the ad service is an outside service that is not rebuilt
 * here. Without the SDK there is no ad loader, so mTTAdNative_chaping stays null and no ad is
 * loaded or shown.
 */
package com.galtetia.filemanager.csj;

import android.content.Context;

public class Csj_Chapingaaa {

    /** The SDK's ad loader; null, as no SDK is here. */
    public Object mTTAdNative_chaping;

    public void ChaPing_init(Context context) {
    }

    public void loadAd(String codeId, int orientation) {
    }

    public void Chaping_show(Context context) {
    }
}
