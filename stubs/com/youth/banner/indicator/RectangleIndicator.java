// Stand-in for Banner's RectangleIndicator (not served here): one rectangle per item.
package com.youth.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class RectangleIndicator extends Indicator {
    public final Paint paint = new Paint();

    public RectangleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = 0;
        for (int i = 0; i < count; i++) {
            int width = i == current ? selectedWidth : normalWidth;
            paint.setColor(i == current ? selectedColor : normalColor);
            canvas.drawRect(left, 0, left + width, height, paint);
            // Banner uses a configured gap and radius; here the gap is height.
            left += width + height;
        }
    }
}
