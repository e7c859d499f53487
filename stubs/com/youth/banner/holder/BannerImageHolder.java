// Stand-in for Banner's image holder (not served here).
package com.youth.banner.holder;

import android.widget.ImageView;

public class BannerImageHolder {
    public final ImageView imageView;

    public BannerImageHolder(ImageView imageView) {
        this.imageView = imageView;
    }
}
