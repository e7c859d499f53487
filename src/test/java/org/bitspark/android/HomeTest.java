/*
 * Checks the home screen: user info text, banner filling and auto-turning, a failed events load,
 * and D-pad navigation that opens an event's group or tag.
 */
package org.bitspark.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.p2p.core.R;
import com.youth.banner.Banner;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import data.GroupCache;
import data.UserSession;
import util.Prefs;

public class HomeTest extends AppTest {
    /**
     * Focuses the banner, sends a key-down event, and advances the main looper by 200 ms so that
     * work posted in response runs.
     */
    void key(int code) {
        home().banner.requestFocus();
        home().banner.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void userInfoShowsNameOrHiddenTextAndExpiry() throws Exception {
        launch();
        assertEquals("Ann", text(R.id.home_username));
        assertEquals("No limit", text(R.id.home_expire));
        // With mode 2 stored and EndTime set to 1, refreshing must blank both the username and the
        // expiry text.
        Prefs.prefs().edit().putInt(Constants.modeKey, 2).commit();
        UserSession.currentAuth.user.EndTime = 1;
        home().refreshUserInfo();
        assertEquals("", text(R.id.home_username));
        assertEquals("", text(R.id.home_expire));
    }

    @Test
    public void eventsFillTheBannerAndPlay() throws Exception {
        launch();
        Banner banner = home().banner;
        assertEquals("News week", text(R.id.home_banner_title));
        assertEquals(View.GONE, spark.findViewById(R.id.home_loading_text).getVisibility());
        assertTrue(banner.isFocusable());
        assertEquals(3, banner.getIndicator().count);
        await(() -> banner.holder.imageView.getDrawable() != null);
        // Advancing 3 seconds must turn the banner to the second event, "Live now".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Live now", text(R.id.home_banner_title));
    }

    @Test
    public void failingEventsLeaveTheLoadingText() throws Exception {
        // The server preference is written before the activity starts, so the events request goes
        // to a missing path; the loading text must stay visible and the banner must stay empty.
        Prefs.prefs().edit().putString("server", "http://localhost:8765/missing/").commit();
        spark = Robolectric.setupActivity(Spark.class);
        home().loadEvents();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, spark.findViewById(R.id.home_loading_text).getVisibility());
        assertEquals(0, home().banner.getRealCount());
    }

    @Test
    public void keysMoveAndOpenTheEventsGroupOrTag() throws Exception {
        launch();
        // Moving right selects event 1 ("Live now"). The menu key is not consumed. Enter opens tag
        // "Live", focuses tagView and leaves only "Sports Two".
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("Live now", text(R.id.home_banner_title));
        assertEquals(1, home().banner.getIndicator().current);
        assertFalse(home().banner.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        key(KeyEvent.KEYCODE_ENTER);
        assertTrue(spark.tagView.isFocused());
        assertEquals("Live", spark.tagView.getText().toString());
        assertEquals("Sports Two", GroupCache.groupItems.get(0).getName().getInit());
        assertEquals(1, GroupCache.groupItems.size());
        // Moving left and pressing enter opens group "News": groupView takes focus, homeView gets
        // home_off_bg, and "News One" is listed.
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        key(KeyEvent.KEYCODE_ENTER);
        assertTrue(spark.groupView.isFocused());
        assertEquals("News", spark.groupView.getText().toString());
        assertEquals(R.mipmap.home_off_bg, shadowOf(spark.homeView.getBackground()).getCreatedFromResId());
        assertEquals("News One", GroupCache.groupItems.get(0).getName().getInit());
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(spark.homeView.isFocused());
        // The third event, "Welcome", posts neither a group message nor a tag message on enter,
        // while a click on the banner posts message 111.
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("Welcome", text(R.id.home_banner_title));
        home().banner.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertFalse(Spark.handler.hasMessages(130) || Spark.handler.hasMessages(131));
        home().banner.performClick();
        assertTrue(Spark.handler.hasMessages(111));
    }
}
