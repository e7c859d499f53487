/*
 * Finds a tag by id across all channels of the current session, returning the first match, or null
 * if none matches.
 */
package data;

import org.bitspark.android.beans.ChannelBean;

public class TagCache {
    public static ChannelBean.TagsBean find(int id) {
        for (ChannelBean channel : UserSession.currentAuth.channels) {
            for (ChannelBean.TagsBean tag : channel.tags) {
                if (tag.id == id) {
                    return tag;
                }
            }
        }
        return null;
    }
}
