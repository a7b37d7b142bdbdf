// Stand-in for the ad service: an ad's width and height in dp.
package com.google.android.gms.ads;

/**
 * Width and height are stored but no getter returns them, unlike Mobile Ads' getWidth and
 * getHeight.
 */
public class AdSize {

    public static final int FULL_WIDTH = -1;

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
