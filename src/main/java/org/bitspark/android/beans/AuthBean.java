/*
 * Login response parsed by fastjson: a token, the user's name and end time, the groups, and the
 * channels.
 */
package org.bitspark.android.beans;

import java.util.List;

public class AuthBean {
    public String token;
    public User user;
    public List<Group> groups;
    public List<ChannelBean> channels;

    public static class User {
        public String user_name;
        public long EndTime;
    }
}
