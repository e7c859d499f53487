/*
 * Channel record from the auth response: its id, its group id, a name wrapper whose init field
 * holds the display text, its tags, and its EPG days.
 */
package org.bitspark.android.beans;

import java.util.List;

public class ChannelBean {
    public int id;
    public int group;
    public Name name;
    public List<TagsBean> tags;
    public List<EpgBeans> epg;

    public Name getName() {
        return name;
    }

    public static class Name {
        public String init;

        public String getInit() {
            return init;
        }
    }

    public static class TagsBean {
        public int id;
        public Name name;

        public Name getName() {
            return name;
        }
    }
}
