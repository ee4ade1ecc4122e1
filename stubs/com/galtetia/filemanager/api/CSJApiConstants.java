/*
 * Stand-in for the ad service's settings: the ad SDK is an outside service that is not rebuilt
 * here, and no ad is shown.
 */
package com.galtetia.filemanager.api;

public class CSJApiConstants {
    /** The interstitial's placement id; the stand-in serves no placement. */
    public static final String Chuaping = "";
}
