/*
 * Base class for Robolectric tests. It launches Spark and waits until the home banner holds three
 * events, and offers helpers to reach the home fragment and read a TextView's text.
 */
package org.bitspark.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import app.ui.HomeFragment;

import com.p2p.core.R;

import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public Spark spark;

    /**
     * Polls up to 100 times with a 50 ms sleep, about five seconds in all, idling the main looper
     * each time so network callbacks posted to it can run. It then asserts the condition.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    public void launch() throws InterruptedException {
        spark = Robolectric.setupActivity(Spark.class);
        // Three banner events mean both the login and the events requests have finished.
        await(() -> home().banner.getRealCount() == 3);
    }

    public HomeFragment home() {
        return (HomeFragment) spark.getFragmentManager().findFragmentById(R.id.home_fragment);
    }

    public String text(int id) {
        return ((TextView) spark.findViewById(id)).getText().toString();
    }
}
