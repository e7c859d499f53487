/*
 * Checks that the logo and background views first show their bundled resource, then a PNG written
 * to the cache directory, and that an "old_"-prefixed file is preferred when both files exist.
 */
package org.bitspark.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.p2p.core.R;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CachedImageTest extends AppTest {
    /**
     * Pass 1 writes a 2-pixel-wide image under the plain name and expects width 2. Pass 2 writes a
     * 3-pixel-wide image as "old_" + name while the plain file remains, and expects width 3. Each
     * pass starts a new activity so the image is loaded again.
     */
    void check(int id, String name, int bundled) throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        ImageView view = Robolectric.setupActivity(Spark.class).findViewById(id);
        assertEquals(bundled, shadowOf(view.getDrawable()).getCreatedFromResId());
        for (int width = 2; width <= 3; width++) {
            ImageIO.write(new BufferedImage(width, 1, BufferedImage.TYPE_INT_RGB), "png", new File(cache, width == 2 ? name : "old_" + name));
            view = Robolectric.setupActivity(Spark.class).findViewById(id);
            assertEquals(width, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
        }
    }

    @Test
    public void logoPrefersOldThenNewCachedImage() throws Exception {
        check(R.id.logo, "image0.jpg", R.mipmap.logo);
    }

    @Test
    public void backgroundPrefersOldThenNewCachedImage() throws Exception {
        check(R.id.background, "image1.jpg", R.mipmap.loginsuccess_2);
    }
}
