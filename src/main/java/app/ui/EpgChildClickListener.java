/*
 * Handles a tap on a programme entry in the EPG list. When the entry carries a playback URL, it
 * posts message 80 to Spark.handler with the channel, programme, group and play-type details, then
 * updates the shared selection state and the owning EpgFragment's adapters and state. groupIndex
 * is fixed when the listener is built, and it picks the group name from GroupCache whatever
 * groupPosition was clicked.
 */
package app.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;

import com.p2p.core.R;

import org.bitspark.android.Constants;
import org.bitspark.android.Spark;
import org.bitspark.android.beans.EpgBeans;

import adapter.ListAdapterState;
import adapter.SelectionState;
import data.GroupCache;
import strings.StringResources;

public class EpgChildClickListener implements ExpandableListView.OnChildClickListener{

    public final EpgFragment owner;
    public final int groupIndex;

    public EpgChildClickListener(EpgFragment owner, int groupIndex) {
        this.owner = owner;
        this.groupIndex = groupIndex;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Early exits return true, so the click counts as handled and nothing else reacts to it.
        if (owner.epgListView == null || v == null)
            return true;

        owner.epgListView.requestFocusFromTouch();
        owner.epgListView.setSelectedChild(groupPosition, childPosition, true);
        // Child views must carry their EpgBean as the default tag; without a bean nothing is
        // played.
        EpgBeans.EpgBean epg = (EpgBeans.EpgBean) v.getTag();
        if (epg == null)
            return true;

        String url = epg.getPlaybackUrl();
        if (url == null || url.equals(""))
            return true;

        Message  msg = new Message();
        msg.what = 80; //发送消息给sp界面处理
        Bundle b = new Bundle();
        // The child view must also hold an Integer under R.id.chid; the unboxing cast fails when
        // that tag is missing.
        int chid = (Integer) v.getTag(R.id.chid);
        b.putInt(StringResources.get(""), chid);
        b.putString(StringResources.get(""), epg.getId());
        b.putString(StringResources.get(""), url);
        b.putString(StringResources.get(""), GroupCache.groupItems.get(groupIndex).getName().getInit());
        b.putString(StringResources.get(""), epg.getName());
        b.putString(StringResources.get(""), Constants.PlayType.d.name());
        b.putString(StringResources.get(""), Constants.EpgState.d.name());
        msg.setData(b);
        Spark.handler.sendMessage(msg);

        if(owner.channelAdapter != null) {
            // set checked position
            ListAdapterState.checkedPosition = 0;
            owner.channelAdapter.notifyDataSetChanged();
        }
        SelectionState.selectedId = epg.getId();
        owner.epgAdapter.notifyDataSetChanged();

        owner.epgState = Constants.EpgState.e;
        owner.selectedView = v;

        // Returning false leaves the ExpandableListView free to run its own child-click handling
        // after the message has been sent.
        return false;
    }
}
