package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad sizes (the AdMob SDK is not served here), in dp; -1 and -2 are the full
 * width and the automatic height of a smart banner.
 */
public class AdSize {
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
