package com.qq.e.ads.banner;

/**
 * Stand-in for the GDT SDK's banner class (the SDK is not served by any registry): empty; the
 * mediation looks it up by name to tell that the SDK is there.
 */
public class BannerView {
}
