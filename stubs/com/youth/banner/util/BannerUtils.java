// Stand-in for Banner's utilities (not served here).
package com.youth.banner.util;

public class BannerUtils {
    public static int getRealPosition(boolean isInfiniteLoop, int position, int realCount) {
        return isInfiniteLoop ? (position - 1 + realCount) % realCount : position;
    }
}
