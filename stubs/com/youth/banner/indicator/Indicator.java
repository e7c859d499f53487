// Stand-in for Banner's indicator (not served here): the count, the selected item and the look.
package com.youth.banner.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Indicator extends View {
    public int count, current, normalWidth, selectedWidth, height, normalColor, selectedColor;

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }
}
