/*
 * Main activity. It inflates the layout, finds the EPG fragment, installs a static handler, adds
 * the update-check fragment, and then logs in. When the AUTH response succeeds, it stores the
 * session and token, builds the group map, shows every channel, and asks HomeFragment to load its
 * events. The handler filters channels by group (message 130) or by tag (message 131), using the
 * id in arg1, and relabels the matching header view. It depends on currentAuth and
 * GroupCache.groups, which are filled only after login succeeds.
 */
package org.bitspark.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.EpgFragment;
import app.ui.HomeFragment;
import app.ui.UpdateFragment;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.p2p.core.R;

import org.bitspark.android.beans.AuthBean;
import org.bitspark.android.beans.ChannelBean;
import org.bitspark.android.beans.Group;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import data.GroupCache;
import data.TagCache;
import data.UserSession;

public class Spark extends Activity {
    /**
     * Static so that fragments and tests can post messages to it or inspect its queue without
     * holding a reference to this activity.
     */
    public static Handler handler;

    public TextView homeView;
    public TextView groupView;
    public TextView tagView;
    public EpgFragment epgFragment;

    /**
     * Uses the application context, so it works from code that has no activity reference.
     */
    public static void showMessage(String text, int duration) {
        Toast.makeText(SpkApplication.getContext(), text, duration).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spark);
        homeView = findViewById(R.id.home);
        groupView = findViewById(R.id.group);
        tagView = findViewById(R.id.tag);
        epgFragment = (EpgFragment) getFragmentManager().findFragmentById(R.id.epg_fragment);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Every message other than 130 and 131 is ignored here.
                if (msg.what != 130 && msg.what != 131) {
                    return;
                }
                List<ChannelBean> found = new ArrayList<>();
                for (ChannelBean channel : UserSession.currentAuth.channels) {
                    // A channel is added at most once per matching tag; for group filtering, only
                    // the channel's group field is compared.
                    if (msg.what == 130 && channel.group == msg.arg1) {
                        found.add(channel);
                    }
                    for (ChannelBean.TagsBean tag : channel.tags) {
                        if (msg.what == 131 && tag.id == msg.arg1) {
                            found.add(channel);
                        }
                    }
                }
                epgFragment.showChannels(found);
                if (msg.what == 130) {
                    // Group labels come from the id map built at login; tag labels come from the
                    // first channel tag that carries the id.
                    groupView.setText(GroupCache.groups.get(msg.arg1).name);
                } else {
                    tagView.setText(TagCache.find(msg.arg1).getName().getInit());
                }
            }
        };
        // Added without a view and with a tag, so UpdateFragment runs its update check alongside
        // login and tests can find it by that tag.
        getFragmentManager().beginTransaction().add(new UpdateFragment(), UpdateFragment.TAG).commit();

        OkGo.<String>get(UserSession.getUrl(UserSession.Endpoint.AUTH)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                AuthBean auth = JSON.parseObject(response.body(), AuthBean.class);
                UserSession.currentAuth = auth;
                AppSettings.requestHeader = auth.token;
                // The map is rebuilt on every login; if two groups share an id, the later one
                // wins.
                GroupCache.groups = new HashMap<>();
                for (Group group : auth.groups) {
                    GroupCache.groups.put(group.id, group);
                }
                // Shows every channel from the login response, replacing any list that was shown
                // before.
                epgFragment.showChannels(auth.channels);
                ((HomeFragment) getFragmentManager().findFragmentById(R.id.home_fragment)).loadEvents();
            }
        });
    }
}
