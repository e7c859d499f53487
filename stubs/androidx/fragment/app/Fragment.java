// Stand-in for AndroidX Fragment (not served here): the platform Fragment with the app's short names.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;

public class Fragment extends android.app.Fragment {
    public Activity f() {
        return getActivity();
    }

    public Context q() {
        return getContext();
    }

    public void M() {
    }

    public void O() {
    }

    @Override
    public void onResume() {
        super.onResume();
        M();
    }

    @Override
    public void onPause() {
        super.onPause();
        O();
    }
}
