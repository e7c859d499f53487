// Stand-in for youth Banner (not served here): shows the current item in an ImageView, loops and auto-plays.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.Indicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    public BannerImageAdapter adapter;
    public BannerImageHolder holder;
    public Indicator indicator;
    public List<OnPageChangeListener> listeners = new ArrayList<>();
    public int current = 1;
    public boolean autoLoop = true;
    public Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (autoLoop) {
                setCurrentItem(current + 1, true);
            }
            postDelayed(this, 3000);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView imageView = new ImageView(context);
        addView(imageView);
        holder = new BannerImageHolder(imageView);
    }

    public void setAdapter(BannerImageAdapter adapter) {
        this.adapter = adapter;
        current = 1;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * attachToBanner is ignored here, unlike Banner, which adds the indicator view to itself when
     * it is true, so the indicator must be placed in the layout some other way.
     */
    public void setIndicator(Indicator indicator, boolean attachToBanner) {
        this.indicator = indicator;
        indicator.count = getRealCount();
    }

    public void setIndicatorWidth(int normalWidth, int selectedWidth) {
        indicator.normalWidth = normalWidth;
        indicator.selectedWidth = selectedWidth;
    }

    public void setIndicatorHeight(int height) {
        indicator.height = height;
    }

    public void setIndicatorNormalColorRes(int color) {
        indicator.normalColor = getContext().getColor(color);
    }

    public void setIndicatorSelectedColorRes(int color) {
        indicator.selectedColor = getContext().getColor(color);
    }

    public void start() {
        removeCallbacks(loop);
        setCurrentItem(current, false);
        postDelayed(loop, 3000);
    }

    public void isAutoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
    }

    public int getRealCount() {
        return adapter.data.size();
    }

    public int getItemCount() {
        return getRealCount() > 1 ? getRealCount() + 2 : getRealCount();
    }

    public int getCurrentItem() {
        return current;
    }

    public boolean isInfiniteLoop() {
        return true;
    }

    public Indicator getIndicator() {
        return indicator;
    }

    /**
     * smoothScroll is ignored and onPageScrollStateChanged is never called; the one ImageView is
     * simply rebound, where Banner scrolls a pager.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (getRealCount() == 0) {
            return;
        }
        int real = BannerUtils.getRealPosition(isInfiniteLoop(), item, getRealCount());
        current = real + 1;
        adapter.onBindView(holder, adapter.data.get(real), real, getRealCount());
        for (OnPageChangeListener listener : listeners) {
            listener.onPageScrolled(real, 0, 0);
            listener.onPageSelected(real);
        }
        if (indicator != null) {
            indicator.onPageSelected(real);
        }
    }
}
