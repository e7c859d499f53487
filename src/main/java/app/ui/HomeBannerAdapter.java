/*
 * Binds banner image strings for HomeFragment by passing the fragment's context and the image to
 * w0.e_2 calls and handing the result the holder's image view.
 */
package app.ui;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public class HomeBannerAdapter extends BannerImageAdapter<String> {
    public final HomeFragment fragment;

    public HomeBannerAdapter(HomeFragment fragment, List<String> images) {
        super(images);
        this.fragment = fragment;
    }

    @Override
    public void onBindView(BannerImageHolder holder, String image, int position, int size) {
        w0.b_2 imageRequest = w0.e_2.e(fragment.getContext()).c(image);
        imageRequest.u = d1.b_2.f;
        imageRequest.i(holder.imageView);
    }
}
