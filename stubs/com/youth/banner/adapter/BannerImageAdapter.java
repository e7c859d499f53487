// Stand-in for Banner's image adapter (not served here).
package com.youth.banner.adapter;

import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public abstract class BannerImageAdapter<T> {
    public final List<T> data;

    public BannerImageAdapter(List<T> data) {
        this.data = data;
    }

    public abstract void onBindView(BannerImageHolder holder, T data, int position, int size);
}
