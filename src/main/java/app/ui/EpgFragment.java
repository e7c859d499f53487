/*
 * Shows a channel list and, for the chosen channel, an expandable list of EPG days and their
 * programmes. Both adapters read shared static state instead of owning data: GroupCache.groupItems
 * is the channel list, ListAdapterState.checkedPosition marks the highlighted channel, and
 * SelectionState.selectedId marks the highlighted programme. Clicking a channel records its
 * position, redraws, and calls showEpg, which swaps in that channel's days and installs a child
 * click listener for it. showChannels and applyInput replace the channel list and need
 * onCreateView to have run, since they notify channelAdapter.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.p2p.core.R;

import org.bitspark.android.Constants;
import org.bitspark.android.beans.ChannelBean;
import org.bitspark.android.beans.EpgBeans;

import java.util.ArrayList;
import java.util.List;

import adapter.ListAdapterState;
import adapter.SelectionState;
import data.GroupCache;
import data.UserSession;

public class EpgFragment extends BaseFragment {
    public ListView channelListView;
    public ExpandableListView epgListView;
    public BaseAdapter channelAdapter;
    public BaseExpandableListAdapter epgAdapter;
    /**
     * EpgTest expects this to stay null until a programme that has a playback URL is clicked, and
     * to be EpgState.e afterwards.
     */
    public Constants.EpgState epgState;
    /**
     * EpgTest expects the clicked programme row to be stored here after it is played.
     */
    public View selectedView;
    /**
     * showEpg sets this flag; EpgTest expects the first item selection after a refill to keep the
     * row's background and the next one to apply epg_focus_bg.
     */
    public boolean skipFocusBackground;
    public View menuItem;
    public EditText inputView;
    /**
     * showEpg assigns the channel's own list reference here, so the adapter reads that channel's
     * EPG days directly.
     */
    public List<EpgBeans> days = new ArrayList<>();
    /**
     * Id of the channel whose EPG is showing; each programme row carries it under the R.id.chid
     * tag.
     */
    public int channelId;

    /**
     * Keeps every channel of the current session whose name text contains the input as a
     * case-sensitive substring, then shows only those. Example: with channels "News One" and
     * "Sports Two", the input "Sports" leaves only "Sports Two". UserSession.currentAuth must
     * already be loaded.
     */
    public static void applyInput(EpgFragment owner, String text) {
        List<ChannelBean> found = new ArrayList<>();
        for (ChannelBean channel : UserSession.currentAuth.channels) {
            if (channel.getName().getInit().contains(text)) {
                found.add(channel);
            }
        }
        owner.showChannels(found);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_epg, container, false);
        channelListView = rootView.findViewById(R.id.channel_list);
        epgListView = rootView.findViewById(R.id.epg_list);
        menuItem = rootView.findViewById(R.id.menu_item);
        inputView = rootView.findViewById(R.id.input);

        channelAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // Reads the static list on every call, so a list swapped in by showChannels takes
                // effect on the next notifyDataSetChanged.
                return GroupCache.groupItems.size();
            }

            @Override
            public Object getItem(int position) {
                return GroupCache.groupItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new row is inflated on every call and convertView is ignored; the row is
                // activated only when its position equals the shared checkedPosition.
                TextView v = row(GroupCache.groupItems.get(position).getName().getInit(), parent);
                v.setActivated(position == ListAdapterState.checkedPosition);
                return v;
            }
        };
        channelListView.setAdapter(channelAdapter);
        channelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position must be stored before the redraw so that getView highlights the new
                // row rather than the old one.
                ListAdapterState.checkedPosition = position;
                channelAdapter.notifyDataSetChanged();
                showEpg(position);
            }
        });

        epgAdapter = new BaseExpandableListAdapter() {
            @Override
            public int getGroupCount() {
                return days.size();
            }

            @Override
            public int getChildrenCount(int groupPosition) {
                // Each day group has one child per programme in that day's list.
                return days.get(groupPosition).list.size();
            }

            @Override
            public Object getGroup(int groupPosition) {
                return days.get(groupPosition);
            }

            @Override
            public Object getChild(int groupPosition, int childPosition) {
                return days.get(groupPosition).list.get(childPosition);
            }

            @Override
            public long getGroupId(int groupPosition) {
                return groupPosition;
            }

            @Override
            public long getChildId(int groupPosition, int childPosition) {
                return childPosition;
            }

            @Override
            public boolean hasStableIds() {
                // Ids are plain positions that change whenever days is replaced, so they cannot be
                // reported as stable.
                return false;
            }

            @Override
            public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
                return row(days.get(groupPosition).date, parent);
            }

            @Override
            public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
                EpgBeans.EpgBean epg = days.get(groupPosition).list.get(childPosition);
                TextView v = row(epg.getName(), parent);
                // The untagged slot holds the programme itself and the R.id.chid slot holds the
                // channel id, so one row view carries both values for the listeners.
                v.setTag(epg);
                v.setTag(R.id.chid, channelId);
                // Before any programme is chosen, selectedId is null; equals then returns false,
                // so no row is activated.
                v.setActivated(epg.getId().equals(SelectionState.selectedId));
                return v;
            }

            @Override
            public boolean isChildSelectable(int groupPosition, int childPosition) {
                return true;
            }
        };
        epgListView.setAdapter(epgAdapter);
        // The selection and focus listeners both receive this fragment, which gives them access to
        // its public fields such as skipFocusBackground and inputView.
        epgListView.setOnItemSelectedListener(new EpgFocusListener(this));
        menuItem.setOnFocusChangeListener(new MenuFocusListener(this));
        return rootView;
    }

    /**
     * Inflates a platform single-TextView layout that supports the activated state, which is why
     * the cast to TextView holds.
     */
    public TextView row(String text, ViewGroup parent) {
        TextView v = (TextView) LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_activated_1, parent, false);
        v.setText(text);
        return v;
    }

    /**
     * Replaces the shared list reference instead of copying into it; checkedPosition is not reset,
     * so it may point at a different channel afterwards.
     */
    public void showChannels(List<ChannelBean> channels) {
        GroupCache.groupItems = channels;
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * Example: clicking position 0 loads the first channel's id into channelId and its days into
     * the EPG list, and expands every day group so all programmes are visible without further
     * clicks. A new child click listener bound to this position replaces the previous one on each
     * call. The skip flag is raised before the redraw so that the next focus event leaves the row
     * background unchanged.
     */
    public void showEpg(int position) {
        ChannelBean channel = GroupCache.groupItems.get(position);
        channelId = channel.id;
        days = channel.epg;
        skipFocusBackground = true;
        epgAdapter.notifyDataSetChanged();
        for (int i = 0; i < days.size(); i++) {
            epgListView.expandGroup(i);
        }
        epgListView.setOnChildClickListener(new EpgChildClickListener(this, position));
    }
}
