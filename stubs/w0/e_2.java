// Stand-in for the image loader's entry point (not served here): makes requests for URLs.
package w0;

import android.content.Context;

public class e_2 {
    public static e_2 e(Context context) {
        return new e_2();
    }

    public b_2 c(String url) {
        return new b_2(url);
    }
}
