/* Stand-in for youth Banner's BannerConfig: a small working replacement written for this app (no registry serves the library). */
package com.youth.banner;

/** Values for Banner's style and indicator gravity setters. */
public class BannerConfig {
    /** Banner style: no dots. */
    public static final int NOT_INDICATOR = 0;
    /** Banner style: a row of dots, one per image (the default). */
    public static final int CIRCLE_INDICATOR = 1;

    /** Indicator gravity values. */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
