/*
 * One EPG day: a date label and its programmes, each with an id used for selection, a display name
 * and a playback URL.
 */
package org.bitspark.android.beans;

import java.util.List;

public class EpgBeans {
    public String date;
    public List<EpgBean> list;

    public static class EpgBean {
        public String id;
        public String name;
        public String playbackUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPlaybackUrl() {
            return playbackUrl;
        }
    }
}
