/*
 * Drives the EPG through channel clicks, programme clicks, item selection and focus changes,
 * checking the shared selection state after each.
 */
package org.bitspark.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.ui.EpgFragment;

import com.p2p.core.R;

import org.junit.Test;

import adapter.ListAdapterState;
import adapter.SelectionState;
import data.GroupCache;

public class EpgTest extends AppTest {
    /**
     * Builds a new child view for day 0 each time, so its activated state reflects the current
     * SelectionState.
     */
    View programme(EpgFragment epg, int index) {
        return epg.epgAdapter.getChildView(0, index, false, null, epg.epgListView);
    }

    @Test
    public void channelShowsItsEpgAndAProgrammeWithUrlIsPlayed() throws Exception {
        launch();
        EpgFragment epg = spark.epgFragment;
        // Clicking channel 1 must store position 1 and activate that row.
        epg.channelListView.performItemClick(null, 1, 1);
        assertEquals(1, ListAdapterState.checkedPosition);
        assertTrue(epg.channelAdapter.getView(1, null, epg.channelListView).isActivated());
        epg.channelListView.performItemClick(null, 0, 0);
        // Channel 0's first day has two programmes in the test data.
        assertEquals(2, epg.epgAdapter.getChildrenCount(0));
        View noUrl = programme(epg, 1);
        // The second programme has no playback URL, so no message 80 is posted and epgState stays
        // null.
        epg.epgListView.performItemClick(noUrl, 2, 1);
        assertFalse(Spark.handler.hasMessages(80));
        assertNull(epg.epgState);
        View played = programme(epg, 0);
        // Rows carry channel 0's id, 11, under the chid tag.
        assertEquals(11, played.getTag(R.id.chid));
        // Playing the first programme posts message 80, records "p1" as the selection, sets state
        // e, stores the row, and activates only that programme's row.
        epg.epgListView.performItemClick(played, 1, 0);
        assertTrue(Spark.handler.hasMessages(80));
        assertEquals("p1", SelectionState.selectedId);
        assertEquals(Constants.EpgState.e, epg.epgState);
        assertSame(played, epg.selectedView);
        assertTrue(programme(epg, 0).isActivated());
        assertFalse(programme(epg, 1).isActivated());
    }

    @Test
    public void selectedProgrammeIsMarkedExceptRightAfterRefill() throws Exception {
        launch();
        EpgFragment epg = spark.epgFragment;
        epg.channelListView.performItemClick(null, 0, 0);
        View row = programme(epg, 0);
        Drawable background = row.getBackground();
        // The first selection after showEpg is skipped because of skipFocusBackground; the second
        // applies epg_focus_bg.
        epg.epgListView.getOnItemSelectedListener().onItemSelected(epg.epgListView, row, 1, 0);
        assertSame(background, row.getBackground());
        epg.epgListView.getOnItemSelectedListener().onItemSelected(epg.epgListView, row, 1, 0);
        assertEquals(R.drawable.epg_focus_bg, shadowOf(row.getBackground()).getCreatedFromResId());
    }

    @Test
    public void menuItemFocusFiltersByTheInput() throws Exception {
        launch();
        EpgFragment epg = spark.epgFragment;
        // With the input empty, focusing the menu item gives it the focused background and keeps
        // both channels. Focusing the input restores the group_bg_un color. After typing "Sports",
        // focusing the menu item again leaves only "Sports Two".
        epg.menuItem.requestFocus();
        assertEquals(R.drawable.kb_menu_item_bg_focused, shadowOf(epg.menuItem.getBackground()).getCreatedFromResId());
        assertEquals(2, GroupCache.groupItems.size());
        epg.inputView.requestFocus();
        assertEquals(spark.getColor(R.color.group_bg_un), ((ColorDrawable) epg.menuItem.getBackground()).getColor());
        epg.inputView.setText("Sports");
        epg.menuItem.requestFocus();
        assertEquals(1, GroupCache.groupItems.size());
        assertEquals("Sports Two", GroupCache.groupItems.get(0).getName().getInit());
    }
}
