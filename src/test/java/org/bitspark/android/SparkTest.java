/*
 * Resolves the package's launch intent, starts that activity class as a Spark, and waits until
 * login shows "Ann" as the username.
 */
package org.bitspark.android;

import android.content.Intent;

import com.p2p.core.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SparkTest extends AppTest {
    @Test
    public void launcherStartsSparkAndLogsIn() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.p2p.core");
        spark = (Spark) Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Spark.class), launch).setup().get();
        await(() -> text(R.id.home_username).equals("Ann"));
    }
}
