// Stand-in for the image loader's request (not served here): fetches and decodes off the main thread.
package w0;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

public class b_2 {
    public final String url;
    public d1.b_2 u;

    public b_2(String url) {
        this.url = url;
    }

    public void i(final ImageView view) {
        OkGo.<Bitmap>get(url).execute(new AbsCallback<Bitmap>() {
            @Override
            public Bitmap convertResponse(okhttp3.Response response) {
                return BitmapFactory.decodeStream(response.body().byteStream());
            }

            @Override
            public void onSuccess(Response<Bitmap> response) {
                view.setImageBitmap(response.body());
            }
        });
    }
}
