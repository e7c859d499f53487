/*
 * Shows a background picture from the app cache directory, falling back to the bundled
 * loginsuccess_2 resource. It follows the same scheme as the logo view, using different cache file
 * names. Each constructor stores the context and the new view in static fields, then calls
 * loadImage, so the picture is chosen at creation and again on any later loadImage call.
 */
package zz;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.p2p.core.R;

import java.io.File;

public class ViewBG extends ImageView {

    public static Context mContext;
    /**
     * Static and shared by every instance, so the last constructed view is the one any loadImage
     * call updates.
     */
    private static ImageView mImageView;

    public ViewBG(Context context) {
        super(context);
        mContext = context;
        mImageView = this;
        init(context);
    }

    public ViewBG(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mImageView = this;
        init(context);
    }

    public ViewBG(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mImageView = this;
        init(context);
    }

    private void init(Context context) {
        loadImage();
    }

    public void loadImage() {
        try {
            File cacheDir = mContext.getCacheDir();
            File oldFile = new File(cacheDir, "old_image1.jpg");
            File newFile = new File(cacheDir, "image1.jpg");

            // Prefer the old cached image, then the new one, else the bundled background
            if (oldFile.exists()) {
                // When old_image1.jpg exists, image1.jpg is never read.
                Bitmap myBitmap = BitmapFactory.decodeFile(String.valueOf(oldFile));
                mImageView.setImageBitmap(myBitmap);
                if (myBitmap == null) mImageView.setImageResource(R.mipmap.loginsuccess_2);
            } else {
                if (newFile.exists()) {
                    // A null result from decodeFile, as for a corrupt or non-image file, leads to
                    // the bundled background on the next line.
                    Bitmap myBitmap = BitmapFactory.decodeFile(String.valueOf(newFile));
                    mImageView.setImageBitmap(myBitmap);
                    if (myBitmap == null) mImageView.setImageResource(R.mipmap.loginsuccess_2);
                } else {
                    // Neither cache file exists, so the bundled background is used.
                    mImageView.setImageResource(R.mipmap.loginsuccess_2);
                }
            }
        } catch (Exception e) {
            // Any exception during the lookup or decoding also falls back to the bundled
            // background.
            mImageView.setImageResource(R.mipmap.loginsuccess_2);
        }
    }
}
