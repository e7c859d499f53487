/*
 * Home screen that shows the signed-in user's name and expiry date and loads events from the
 * EVENTS endpoint into an image banner. It turns remote-control keys on the banner into paging,
 * focus moves and navigation messages for Spark.handler. onCreateView installs an empty banner
 * adapter, loadEvents replaces it once a non-empty list is parsed, and onBannerReady then makes
 * the banner focusable. selectedEvent is updated as the banner scrolls and is what the enter key
 * acts on. Several static helpers build strings from characters of IOUtils.UA or read shared
 * caches.
 */
package app.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import util.IOUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.p2p.core.R;
import com.tencent.mars.xlog.Log;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bitspark.android.AccountConfig;
import org.bitspark.android.AppSettings;
import org.bitspark.android.Constants;
import org.bitspark.android.Constants.TagType;
import org.bitspark.android.Spark;
import org.bitspark.android.SpkApplication;
import org.bitspark.android.beans.ChannelBean;
import org.bitspark.android.beans.EventBean;
import org.bitspark.android.beans.Group;

import data.GroupCache;
import data.ItemValues;
import data.TagCache;
import data.UserSession;
import strings.StringResources;
import util.Prefs;

public class HomeFragment extends BaseFragment implements View.OnKeyListener, View.OnClickListener, View.OnFocusChangeListener {
    public final static String TAG = StringResources.get("");

    public Banner banner;
    /**
     * Null until onCreateView runs; refreshUserInfo, onBannerReady and the page listener check it
     * before use.
     */
    public View rootView;
    public EventBean selectedEvent; // 跟踪轮播图当前子项

    // 按 cc 中的下标从 IOUtils.UA 取字符拼成字符串
    public static String blankText() {
        // With an empty index array the loop never runs, so this always returns an empty string;
        // blankTextB through blankTextE follow the same pattern.
        int[] cc = {};
        String str2 = IOUtils.UA;
        StringBuilder builder = new StringBuilder();
        for (int i2 = 0; i2 < cc.length; i2++) {
            builder.append(str2.charAt(cc[i2]));
        }
        return builder.toString();
    }


    /**
     * Returns null for any pos at or beyond the list size; a negative pos goes to List.get and
     * throws.
     */
    public static String getItemValue(int pos) {
        List list1 = ItemValues.list1;
        if (pos < list1.size()) {
            return (String) list1.get(pos);
        } else {
            return null;
        }
    }

    public static String formatEndTime() {
        // Requires UserSession.currentAuth and its user to be set; EndTime is formatted with a
        // pattern from StringResources in the default locale.
        return new SimpleDateFormat(StringResources.get(""), Locale.getDefault()).format(UserSession.currentAuth.user.EndTime);
    }

    public static String decodeText() {
        // Same scheme as blankText but with three indices, so the result is three characters long.
        // IOUtils.UA must be longer than the largest index or charAt throws.
        int[] cc = {23, 49, 62};
        String str2 = IOUtils.UA;
        StringBuilder builder = new StringBuilder();
        for (int i2 = 0; i2 < cc.length; i2++) {
            builder.append(str2.charAt(cc[i2]));
        }
        return builder.toString();
    }

    public static String blankTextB() {
        int[] cc = {};
        String str2 = IOUtils.UA;
        StringBuilder builder = new StringBuilder();
        for (int i2 = 0; i2 < cc.length; i2++) {
            builder.append(str2.charAt(cc[i2]));
        }
        return builder.toString();
    }

    public static String blankTextC() {
        int[] cc = {};
        String str2 = IOUtils.UA;
        StringBuilder builder = new StringBuilder();
        for (int i2 = 0; i2 < cc.length; i2++) {
            builder.append(str2.charAt(cc[i2]));
        }
        return builder.toString();
    }

    public static String blankTextD() {
        int[] cc = {};
        String str2 = IOUtils.UA;
        StringBuilder builder = new StringBuilder();
        for (int i2 = 0; i2 < cc.length; i2++) {
            builder.append(str2.charAt(cc[i2]));
        }
        return builder.toString();
    }

    public static String blankTextE() {
        int[] cc = {};
        String str2 = IOUtils.UA;
        StringBuilder builder = new StringBuilder();
        for (int i2 = 0; i2 < cc.length; i2++) {
            builder.append(str2.charAt(cc[i2]));
        }
        return builder.toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载 Fragment 的 XML 布局
        rootView = inflater.inflate(R.layout.fragment_home, null);
        banner = rootView.findViewById(R.id.banner);

        // An empty adapter lets the banner exist before any events arrive; loadEvents swaps in the
        // real one.
        banner.setAdapter(new HomeBannerAdapter(this, new ArrayList<>()));

        // Runs after rootView is assigned, because refreshUserInfo returns at once while rootView
        // is null.
        refreshUserInfo();

        // 为轮播图控件绑定事件处理器
        banner.setOnClickListener(this);
        banner.setOnKeyListener(this);
        banner.setOnFocusChangeListener(this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void loadEvents() {
        Log.i(TAG, StringResources.get(""));
        // 在需要刷新用户信息时调用
        refreshUserInfo();

        // A null or empty endpoint URL means no request is made, and the banner keeps its current
        // adapter.
        String api = UserSession.getUrl(UserSession.Endpoint.EVENTS);

        if (api != null) {
            if (!api.isEmpty()) {
                // The header with that name is removed and replaced by AppSettings.requestHeader.
                // NO_CACHE makes every call go to the network, and the request is tagged with this
                // fragment.
                GetRequest r = OkGo.<String>get(api).removeHeader(StringResources.get(""))
                        .headers(StringResources.get(""), AppSettings.requestHeader)
                        .tag(this);
                r.cacheMode(CacheMode.NO_CACHE).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(StringResources.get(""), StringResources.get("") + response.body());
                        List<EventBean> events = null;
                        try {
                            // A parse failure is only logged; events stays null and the banner is
                            // left unchanged.
                            events = JSON.parseArray(response.body(), EventBean.class);
                        } catch (Exception e) {
                            Log.i(StringResources.get(""), e.toString());
                        }

                        // 定义 bannerAdapter 并设置到 banner 组件
                        if (events != null && !events.isEmpty()) {

                            Log.i(StringResources.get(""), StringResources.get("") + events);

                            // 定义 Banner 适配器
                            BannerImageAdapter bannerAdapter = new BannerImageAdapter<EventBean>(events) {
                                @Override
                                public void onBindView(BannerImageHolder holder, EventBean item, int holderIndex, int imgIndex) {
                                    // holder: view holder, 存储轮播图内控件的容器; item: current item

                                    // 加载图片
                                    w0.b_2 imageRequest = w0.e_2.e(SpkApplication.getContext()).c(item.image);
                                    imageRequest.u = d1.b_2.f;
                                    imageRequest.i(holder.imageView);
                                }
                            };
                            // 设置适配器
                            banner.setAdapter(bannerAdapter);
                            // Copied into a final local so the anonymous page listener can capture
                            // the list.
                            final List<EventBean> bannerEvents = events;
                            banner.addOnPageChangeListener(new OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    // selectedEvent follows the scrolled position, which indexes
                                    // the events list directly, so the enter key acts on the event
                                    // being shown.
                                    selectedEvent = bannerEvents.get(position);
                                    StringResources.get("");
                                    StringResources.get("");

                                    //聚焦控件刷新,需要刷新title
                                    if (rootView == null) {
                                        return;
                                    }
                                    TextView eventTitle = rootView.findViewById(R.id.home_banner_title);
                                    if (eventTitle == null) {
                                        return;
                                    }
                                    // The title view is looked up on each scroll callback; a
                                    // missing root or title view skips the update.
                                    eventTitle.setText(HomeFragment.this.selectedEvent.title);
                                }

                                @Override
                                public void onPageSelected(int position) {
                                    StringResources.get("");
                                    StringResources.get("");
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });

                            // 指示器控件
                            RectangleIndicator indicator = rootView.findViewById(R.id.indicator);
                            banner.setIndicator(indicator, false);
                            banner.setIndicatorWidth(10,100);
                            banner.setIndicatorNormalColorRes(R.color.home_banner_indicator_normal);
                            banner.setIndicatorSelectedColorRes(R.color.home_banner_indicator_selected);
                            banner.setIndicatorHeight(10);

                            banner.start();
                            // Reached only on this non-empty path, so the banner becomes focusable
                            // only after events are shown.
                            onBannerReady();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                    }
                });
            }
        }
    }

    public void onBannerReady() {
        if (rootView == null) {
            return;
        }
        //将loading文字提示隐藏
        rootView.findViewById(R.id.home_loading_text).setVisibility(View.GONE);
        // Turning focusability on here lets key navigation reach the banner once it has content.
        banner.setFocusable(true);
        banner.setFocusableInTouchMode(true);
    }


    /**
     * Finds a display name for an event tag id: GROUP searches the keys of GroupCache.groups and
     * TAG asks TagCache.find. Id 0 and any miss give null, and a type that matches neither branch
     * also gives null.
     */
    public final String getTagName(int id, TagType idType) {
        String r = null;
        if (id == 0) {
            return null;
        } else {
            if (idType == TagType.GROUP) {
                if(GroupCache.groups != null) {
                    for (Map.Entry<Integer, Group> entry : GroupCache.groups.entrySet()) {
                        // getKey() is unboxed because id is an int, so the keys are compared by
                        // value; for example, id 7 matches a group keyed 7 and returns its name.
                        if(entry.getKey() == id) {
                            r = entry.getValue().name;
                            return r;
                        }
                    }
                }
            }
            if (idType == TagType.TAG) {
                ChannelBean.TagsBean bean = TagCache.find(id);
                if(bean!=null) {
                    // 处理分类标签
                    r = bean.getName().getInit();
                    return r;
                }
            }
            return r;
        }
    }


    public final void refreshUserInfo() {
        if (rootView == null) {
            return;
        }
        // Both the session and its user must exist; otherwise the labels keep their previous text.
        if (UserSession.currentAuth == null || UserSession.currentAuth.user == null)
            return;

        TextView username = rootView.findViewById(R.id.home_username);
        if (UserSession.currentAuth.user.user_name != null) {
            // In mode 2 a fixed string replaces the account name; otherwise the name is shown with
            // AccountConfig.nameMarker removed.
            if(Prefs.getInt(Constants.modeKey, 0) == 2) {
                username.setText(StringResources.get(""));
            }else
            username.setText(UserSession.currentAuth.user.user_name.replace(AccountConfig.nameMarker, "")

            );
        }

        TextView expire = rootView.findViewById(R.id.home_expire);
        // An EndTime of zero or less shows the no-limit text instead of a date.
        if (UserSession.currentAuth.user.EndTime > 0) {
            expire.setText(new SimpleDateFormat(StringResources.get(""), Locale.getDefault()).format(UserSession.currentAuth.user.EndTime));

        } else {
            expire.setText(getContext().getString(R.string.nolimit));
        }


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == banner.getId()) {
            // Banner clicks are forwarded to Spark.handler as message 111.
            Spark.handler.sendEmptyMessage(111);
        }


    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.getId();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the first ACTION_DOWN of a press is handled; key-ups and auto-repeats return false
        // so the framework processes them.
        boolean handled = false;
        if (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
            handled = true;
        }
        if (!handled) {
            return false;
        }

        if (v.getId() == banner.getId()) {
            int itemCount = banner.getItemCount();
            switch (keyCode) {
                // Back leaves the banner: focus returns to the activity's homeView and automatic
                // looping restarts.
                case KeyEvent.KEYCODE_BACK: {
                    if (getActivity() != null) {
                        Spark sp = (Spark) getActivity();
                        sp.homeView.requestFocus();
                    }
                    if (banner != null) {
                        // 设置可以继续轮播
                        banner.isAutoLoop(true);
                        banner.start();
                    }
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up is consumed, so focus does not move upward out of the banner.
                    return true;
                //跳转到上一张图
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    if (banner.getRealCount() == 0) {
                        return true;
                    }

                    // Example with itemCount 5: from item 3 the target is 2 and the banner pages
                    // there. From item 1 the target is 0, which is treated as the left edge, so
                    // focus returns to homeView and looping restarts instead of paging.
                    int current = (banner.getCurrentItem() - 1) % itemCount;
                    if (current == 0) {
                        if (getActivity() != null) {
                            Spark sp = (Spark) getActivity();
                            sp.homeView.requestFocus();
                        }
                        if (banner != null) {
                            //设置继续轮播
                            banner.isAutoLoop(true);
                            banner.start();
                        }
                        return true;
                    } else if (current == itemCount - 1) {
                        // 转换到第二项
                        current = 1;
                    }
                    banner.setCurrentItem(current, true);
                    break;
                }
                //跳转到下一张图
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    if (banner.getRealCount() == 0) {
                        return true;
                    }

                    // Example with itemCount 5: from item 2 the banner moves to 3. From item 3 the
                    // target 4 is the last index, so the move is skipped and right-paging stops
                    // there.
                    int current = (banner.getCurrentItem() + 1) % itemCount;
                    if (current != itemCount - 1) {
                        banner.setCurrentItem(current, true);
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER: {
                    // With no selected event, or one whose tag is 0, the key is consumed without
                    // navigating.
                    if (selectedEvent == null || selectedEvent.tag == 0) {
                        return true;
                    }

                    Spark sp = (Spark) getActivity();
                    if (sp == null) {
                        return true;
                    }

                    // A group match wins: the id is looked up as a category tag only when no group
                    // has it.
                    String gName = getTagName(selectedEvent.tag, TagType.GROUP);
                    if(gName != null) {

                        sp.homeView.setBackgroundResource(R.mipmap.home_off_bg);
                        sp.groupView.requestFocus();

                        Message m = new Message();

                        m.what = 130;
                        // Message 130 carries the group id in arg1 after 100 ms; the tag branch
                        // below sends 131 with the tag id after 200 ms.
                        m.arg1 = selectedEvent.tag;
                        Spark.handler.sendMessageDelayed(m, 100);

                    }else{
                        String cName = getTagName(selectedEvent.tag, TagType.TAG);
                        if(cName != null) {
                            sp.homeView.setBackgroundResource(R.mipmap.home_off_bg);
                            sp.tagView.requestFocus();
                            Message m = new Message();
                            m.what = 131;
                            m.arg1 = selectedEvent.tag;
                            Spark.handler.sendMessageDelayed(m, 200);

                        }
                    }

                    return true;
                }

                default:
                    // Any other key returns false so the framework handles it.
                    return false;


            }

            // Reached only after left or right paging; with one real page or no indicator, the
            // indicator is left alone.
            if (banner.getRealCount() <= 1 || banner.getIndicator() == null)
                return true;
            // The banner's current item is converted, using the infinite-loop setting and the real
            // count, into an index among the real events before the indicator is updated.
            int realCurrentPosition = BannerUtils.getRealPosition(banner.isInfiniteLoop(), banner.getCurrentItem(), banner.getRealCount());
            banner.getIndicator().onPageSelected(realCurrentPosition);
            return true;
        }

        // A key reaching here from a view other than the banner is still consumed.
        return true;

    }

}
