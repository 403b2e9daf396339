/*
 * Application class that sets up the app on startup and then holds state that the rest of the app
 * shares. In onCreate it stores a static context and instance, loads a timezone table from an XML
 * resource, and starts the database, IM, push and crash-report libraries. It also applies a
 * default font and a language. Screens read the current DeviceModel through getDeviceModel.
 * updateDeviceType stores that model, turns its model number into a saved feature type, and posts
 * an EventBus message when that type changes. The timezone collections are rebuilt by
 * loadTimeZones and read directly or through getTimeZoneList.
 */
package com.quarevo.tteckidi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.dbflow5.config.FlowManager;
import com.quarevo.tteckidi.bean.PostMessage;
import com.quarevo.tteckidi.bean.TimeZone;
import com.quarevo.tteckidi.bean.UserBean;
import com.quarevo.tteckidi.dbflow.DeviceModel;
import com.quarevo.tteckidi.dbflow.UserModel;
import com.quarevo.tteckidi.ui.plugin.LagenipExtensionModule;
import com.quarevo.tteckidi.utils.AesUtil;
import com.quarevo.tteckidi.utils.LanguageUtils;
import com.quarevo.tteckidi.utils.SettingSPUtils;
import com.quarevo.tteckidi.utils.TypefaceUtil;
import com.quarevo.tteckidi.utils.sdkinit.XBasicLibInit;
import com.rongyun.ui.IMManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tot.badges.IconBadgeNumManager;
import com.wechat.utils.WeChatEmoji;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imlib.RongIMClient;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.xmlpull.v1.XmlPullParser;

public class MainApplication extends MultiDexApplication {
    /**
     * Set from getApplicationContext in onCreate, so getAppContext returns null before the
     * application has been created.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    /**
     * Starts as an empty list and is replaced as a whole by setDeviceList, not merged.
     */
    private List<DeviceModel> deviceList = new ArrayList<>();
    private DeviceModel deviceModel;
    private List<UserBean> userBeans = new ArrayList<>();
    private UserModel userModel;

    /**
     * setPending always writes both fields together, but only the flag can be read back, through
     * isPending.
     */
    private boolean pending = false;
    private String pendingTag = "";

    /**
     * onCreate sets this to the object the framework created, so later getInstance calls return
     * that object.
     */
    @SuppressLint("StaticFieldLeak")
    private static MainApplication instance;

    /**
     * Returns the object stored by onCreate. Only while the field is still null does it construct
     * one, and that check runs under the class lock.
     */
    public static MainApplication getInstance(){
        synchronized (MainApplication.class){
            if (instance== null){
                instance = new MainApplication();
            }
        }
        return instance;
    }

    /**
     * Keys are the zero-based positions of the timezone elements in the XML. Map key n and list
     * index n therefore hold the same TimeZone object.
     */
    public HashMap<Integer, TimeZone> timeZoneMap = new HashMap<>();
    public ArrayList<TimeZone> timeZoneList = new ArrayList<TimeZone>();
    public HashMap<String, Long> timestampMap = new HashMap<>();

    /**
     * 开启消息未读
     */
    private void enableMessageIcons() {
        RongIM.getInstance().enableNewComingMessageIcon(true);//显示新消息提醒
        RongIM.getInstance().enableUnreadMessageIcon(true);//显示未读消息
    }


    /**
     * FlowManager is initialised first. The push config and server info are set before
     * RongIM.init. enableMessageIcons runs after init because it goes through
     * RongIM.getInstance().
     */
    private void initSdks() {
        //初始化数据库框架
        FlowManager.init(this);
        XBasicLibInit.init(this);
        // 在融云SDK中注册 FCM 和融云推送服务
        RongPushClient.setPushConfig(new PushConfig.Builder().enableFCM(true).enableRongPush(true).build());

        //设置融云服务器地址
        RongIMClient.setServerInfo("navsg01.cn.ronghub.com", "upload.qiniup.com");
        //初始化融云SDK
        RongIM.init(this, AesUtil.decrypt("3c3c1Q3xLExxx2xT6bxxX4aadefe7b0e047deb74f689bb6bd97976c57370c3e5b49a021b945c7cf389e2e8e00afd9fb2bef2118311fdc7e2f2f"));
        RongExtensionManager.getInstance().setExtensionConfig(new LagenipExtensionModule());
        //  融云im
        IMManager.getInstance().init(this);
        enableMessageIcons();
        //bugly配置
        if (isDebug()) {
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        } else {
            // isDebug always returns false, so this call, with the debug flag off, is the one that
            // runs.
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed in attachBaseContext so the secondary dex files are loaded before
        // onCreate runs any code that lives in them.
        MultiDex.install(this);
    }


    /**
     * 获取设备图片完整路径
     */
    public String buildDevicePngPath(String useModel,String name) {
        // A null or empty name is returned unchanged. So is any name when no device has been set
        // yet, so callers can get back a bare name instead of a path.
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        if (getDeviceModel() == null) {
            return name;
        }
        // No separator is inserted between the prefix and the IMEI, so useModel must end with one.
        // For example, prefix "img/", IMEI "8612" and name "bg" give "img/8612/bg.png".
        return useModel + getDeviceModel().getImei() + "/" + name + ".png";
    }

    /**
     * 获取图片完整路径
     */
    public String buildPngPath(String useModel, String imei, String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        return useModel + imei + "/" + name + ".png";
    }



    /**
     * 获取当前的时区列表并保存
     */
    public void loadTimeZones() {
        // Both collections are cleared first. Any exception is caught and printed, which leaves
        // only the entries parsed before the failure.
        try {
            timeZoneMap.clear();
            timeZoneList.clear();
            XmlResourceParser xmlparser = getResources().getXml(R.xml.timezones);
            int eventType = xmlparser.getEventType();
            //记录下标
            int count = 0;
            // Each pass calls next() and then re-reads the event type, and the loop ends at
            // END_DOCUMENT.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // The event type is tested first, so getName() is only called on start tags. count
                // grows only for timezone elements, so the third such element gets index 2 even
                // when other tags come before it.
                if ((eventType == XmlPullParser.START_TAG) && (xmlparser.getName().equals("timezone"))) {
                    //时区值
                    int tz = xmlparser.getAttributeIntValue(null, "value", 48);
                    //时区文本
                    String text = xmlparser.getAttributeValue(null, "text");
                    //时区标题
                    String title = xmlparser.getAttributeValue(null, "title");
                    TimeZone timeZone = new TimeZone(count, tz, text, title);
                    timeZoneMap.put(count, timeZone);
                    timeZoneList.add(timeZone);
                    count++;
                }
                xmlparser.next();
                eventType = xmlparser.getEventType();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The context and instance are stored before any other setup, so code run by the later
        // steps can already use getAppContext and getInstance.
        appContext = getApplicationContext();
        instance = this;
        loadTimeZones();
        //初始化SDK相关
        initSdks();
        TypefaceUtil.setDefaultFont(this, "fonts/arial.ttf");
        // The saved "languages" preference wins. When it is empty, the system locale's language
        // code (for example "en") is used instead.
        String language = SettingSPUtils.getInstance().getString("languages", "");
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().getLanguage();

        }
        LanguageUtils.setLanguage(appContext, language);
        WeChatEmoji.init(this);
    }

    /**
     * 保存对应的设备类型信息
     *
     * @param deviceModel
     */
    public void updateDeviceType(DeviceModel deviceModel) {
        // The field is assigned before the null check, so passing null clears the current device
        // and leaves the preferences untouched.
        this.deviceModel = deviceModel;
        if (null == deviceModel) {
            return;
        }
        // The raw model number is saved under "device_model", and the mapped feature type is saved
        // separately under "device_type".
        SettingSPUtils.getInstance().putInt("device_model", deviceModel.getDevice_type());
        // The previously saved feature type (0 when none) is read before it is overwritten, so a
        // change can be detected.
        int type = SettingSPUtils.getInstance().getInt("device_type", 0);
        // 将设备型号映射为功能类型，类型变化时通知刷新
        switch (deviceModel.getDevice_type()) {
            case 7:
            case 13:
            case 15:
            case 17:
            case 19:
            case 20:
            case 25:
            case 34:
            case 36:
                // Example: a device of model 13 whose saved feature type was 0 now saves 2 and
                // posts PostMessage(111). If the saved type was already 2, nothing is posted.
                // Every branch below follows this same pattern.
                SettingSPUtils.getInstance().putInt("device_type", 2);
                if (type != 2){
                    EventBus.getDefault().post(new PostMessage(111));
                }
                break;
            case 5:
            case 10:
            case 43:
                SettingSPUtils.getInstance().putInt("device_type", 7);
                if (type != 7) {
                    EventBus.getDefault().post(new PostMessage(111));
                }
                break;
            case 18:
            case 21:
            case 31:
                SettingSPUtils.getInstance().putInt("device_type", 5);
                if (type != 5) {
                    EventBus.getDefault().post(new PostMessage(111));
                }

                break;
            case 6:
            case 9:
            case 11:
            case 32:
            case 91:
                SettingSPUtils.getInstance().putInt("device_type", 1);
                if (type != 1) {
                    EventBus.getDefault().post(new PostMessage(111));
                }
                break;
            case 4:
            case 8:
            case 22:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
                SettingSPUtils.getInstance().putInt("device_type", 4);
                if (type != 4) {
                    EventBus.getDefault().post(new PostMessage(111));
                }
                break;
            case 92:
                SettingSPUtils.getInstance().putInt("device_type", 3);
                if (type != 3) {
                    EventBus.getDefault().post(new PostMessage(111));
                }
                break;
            case 24:
                SettingSPUtils.getInstance().putInt("device_type", 6);
                if (type != 6) {
                    EventBus.getDefault().post(new PostMessage(111));
                }
                break;
            default:
                // Any model number not listed above maps to 0. A message is posted only if the
                // saved type was something else.
                SettingSPUtils.getInstance().putInt("device_type", 0);
                if (type != 0){
                    EventBus.getDefault().post(new PostMessage(111));
                }
                break;
        }
    }


    /**
     * 设置icon的未读数量
     * @param num 未读数量
     */
    public void updateBadgeCount(int num){
        // Exceptions from the badge library are caught and printed, so a failed badge update never
        // reaches the caller.
        try {
            // A new manager is created for each call; nothing is kept between updates.
            IconBadgeNumManager iconBadgeNumManager = new IconBadgeNumManager();
            iconBadgeNumManager.setIconBadgeNum(this, null, num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPending(String tag, boolean pending) {
        this.pending = pending;
        this.pendingTag = tag;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isDebug() {
        return false;
    }

    public List<DeviceModel> getDeviceList() {
        return deviceList;
    }

    public DeviceModel getDeviceModel() {
        return deviceModel;
    }

    public ArrayList<com.quarevo.tteckidi.bean.TimeZone> getTimeZoneList() {
        return timeZoneList;
    }

    public List<UserBean> getUserBeans() {
        return userBeans;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public boolean isPending() {
        return pending;
    }

    public void setDeviceList(List<DeviceModel> deviceList) {
        this.deviceList = deviceList;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }
}
