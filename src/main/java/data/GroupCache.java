/*
 * Shared static channel state: groups keyed by id, plus the channel list the EPG currently shows.
 */
package data;

import org.bitspark.android.beans.ChannelBean;
import org.bitspark.android.beans.Group;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupCache {
    public static Map<Integer, Group> groups;
    public static List<ChannelBean> groupItems = new ArrayList<>();
}
