/*
 * Shows one device's settings as a grouped list and sends the commands or setting changes picked
 * there. The rows are built from the locally stored DeviceSettingsModel and the "device_type"
 * preference. A click opens a confirm dialog, an input dialog, a picker or a sub-page, depending
 * on the row's BaseItemBean type. Network replies, dialog results and sub-page results all feed
 * back into this fragment. The handler writes confirmed values to the database and rewrites the
 * matching rows. The rows are found again by type, not by position. The items list and the
 * summerZone, zone and timeZoneIndex fields are the state shared by the building, click, result
 * and handler code.
 */
package com.quarevo.tteckidi.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dbflow5.config.FlowManager;
import com.quarevo.tteckidi.MainApplication;
import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.bean.BaseItemBean;
import com.quarevo.tteckidi.bean.RequestBean;
import com.quarevo.tteckidi.bean.RequestResultBean;
import com.quarevo.tteckidi.bean.ResultBean;
import com.quarevo.tteckidi.bean.SectionItem;
import com.quarevo.tteckidi.bean.TimeZone;
import com.quarevo.tteckidi.dbflow.AppDataBase;
import com.quarevo.tteckidi.dbflow.DeviceModel;
import com.quarevo.tteckidi.dbflow.DeviceSettingsModel;
import com.quarevo.tteckidi.dbflow.UserModel;
import com.quarevo.tteckidi.ui.adapter.CustomTextAdapter;
import com.quarevo.tteckidi.ui.base.BaseFragment;
import com.quarevo.tteckidi.utils.CWRequestUtils;
import com.quarevo.tteckidi.utils.DialogUtils;
import com.quarevo.tteckidi.utils.RequestToastUtils;
import com.quarevo.tteckidi.utils.SettingSPUtils;
import com.quarevo.tteckidi.utils.TimeUtils;
import com.quarevo.tteckidi.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;
import com.xuexiang.xutil.net.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Rows are told apart by their BaseItemBean type number, not their position, because the set of
 * rows depends on the device type; every click and result path looks the row up by that number.
 */
@Page(name = "DeviceSettings")
public class DeviceSettingsFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Bound by ButterKnife from the layout, so it is only usable once views are bound;
     * initRecyclerView relies on that by running from initViews.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Created over the items list itself, so changing a row's bean and then calling
     * notifyDataSetChanged is enough to redraw it.
     */
    private CustomTextAdapter adapter;
    /**
     * Header rows are SectionItem(true, null) and carry a null t; every loop over items skips them
     * by checking t for null.
     */
    private List<SectionItem> items = new ArrayList<>();
    /**
     * Index 0 is "no" and 1 is "yes", matching both the picker option and the summerZone value;
     * refreshItemContents indexes it by summerZone, so it is null until initOptionArrays runs and
     * relies on summerZone being 0 or 1.
     */
    private String[] yesNoTexts;
    /**
     * One entry per time zone in the application's list, taken from getText; left null when that
     * list is null or empty.
     */
    private String[] timeZoneTexts;

    /**
     * Kept so showSummerZonePicker can refuse to open a second picker while one is showing, and so
     * onDestroy can dismiss it.
     */
    private OptionsPickerView pickerView;
    /**
     * Summer-time flag: the picker only writes 0 or 1, while buildItems and the handler copy
     * whatever the stored model or server reply holds.
     */
    private int summerZone;
    /**
     * Package-private so TimeZoneSelectListener can write it directly; 100 is the default when no
     * settings are stored, and sendTimeZoneRequest accepts only 0 to 96.
     */
    int zone;
    /**
     * Compared with TimeZone.getIndex(), not with a position in the time zone list; 0 is treated
     * as "not set" in buildItems and refreshItemContents.
     */
    private int timeZoneIndex;

    /**
     * 布局的资源id
     */
    @Override
    protected int getLayoutId() {
        // The same plain recycler layout is used; all content comes from the adapter.
        return R.layout.fragment_recycler_view;
    }

    @Override
    protected TitleBar getTitleBar() {
        // Reuses the base title bar and only replaces its title text.
        TitleBar titleBar = super.getTitleBar();
        titleBar.setTitle(R.string.device_settings);
        return titleBar;
    }

    /**
     * Appends the rows to items and does not clear it first, so it runs once per view setup; the
     * stored model supplies the initial dial pad, no-shutdown and time zone values, with fixed
     * defaults when none is stored.
     */
    private void buildItems() {
        int deviceType = SettingSPUtils.getInstance().getInt("device_type", 0);
        DeviceSettingsModel dsModel = getDeviceSettingsModel();
        int dialPad = 0, noShutdownType = 0;
        if (dsModel != null) {
            // Only the exact string "1" counts as on; null, "0" or any other value gives off.
            dialPad = "1".equals(dsModel.getDial_pad()) ? 1 : 0;
            if (!TextUtils.isEmpty(dsModel.getOther())) {
                // The "other" field is comma separated and only its second field matters: "0,1"
                // turns no-shutdown on, while "1" or "1,0" leave it off.
                String[] arrs = dsModel.getOther().split(",");
                if (arrs.length >= 2 && "1".equals(arrs[1])) {
                    noShutdownType = 1;
                }
            }
            summerZone = dsModel.getSummerzone();
            zone = dsModel.getZone();
            // A stored index of 0 means none was saved, so the index comes from the first time
            // zone whose value equals zone; if none matches, timeZoneIndex keeps its current
            // value, which is 0 on first build.
            if(dsModel.getIndex() == 0){
                for (TimeZone tz : MainApplication.getInstance().getTimeZoneList()) {
                    if(tz.getValue() == zone){
                        timeZoneIndex = tz.getIndex();
                        break;
                    }
                }
            }else {
                timeZoneIndex = dsModel.getIndex();
            }
        } else {
            // With no stored settings, zone is set to 100, the value that handler case 110 answers
            // by sending the phone's own time zone to the device.
            dialPad = 0;
            summerZone = 0;
            zone = 100;
            timeZoneIndex = 0;
            noShutdownType = 0;
        }
        // Built before the device type check, so the bean exists even for type 6, where it is
        // never added to items.
        BaseItemBean item = new BaseItemBean(1, getString(R.string.dial_pad),
                dialPad == 1 ? getString(R.string.is_open) : getString(R.string.is_close));
        // Device type 6 gets neither the dial pad row nor its header; every other type, including
        // the default 0, gets both.
        if (deviceType != 6) {
            items.add(new SectionItem(true, null));
            // Group holds "1" or "0" and is passed as "content" when the switch sub-page opens, so
            // it must stay in step with the shown text.
            item.setGroup(dialPad == 1 ? "1" : "0");
            item.setBgDrawable(R.drawable.btn_custom_item_round_selector);
            item.setHasArrow(true);
            items.add(new SectionItem(item));
        }
        // Shutdown, reboot and no-shutdown form one rounded group: the top drawable goes on the
        // first row and the bottom drawable on the last.
        items.add(new SectionItem(true, null));
        item = new BaseItemBean(5, getString(R.string.remote_shutdown));
        item.setBgDrawable(R.drawable.btn_custom_top_radius);
        item.setHasArrow(true);
        items.add(new SectionItem(item));
        item = new BaseItemBean(6, getString(R.string.remote_reboot));
        item.setHasArrow(true);
        items.add(new SectionItem(item));
        // The no-shutdown row's text and group come from the second field of the stored "other"
        // value parsed above.
        item = new BaseItemBean(8, getString(R.string.no_shutdown),
                noShutdownType == 1 ? getString(R.string.is_open) : getString(R.string.is_close));
        item.setGroup(noShutdownType == 1 ? "1" : "0");
        item.setBgDrawable(R.drawable.btn_custom_bottom_radius);
        item.setHasArrow(true);
        items.add(new SectionItem(item));
        items.add(new SectionItem(true, null));
        // Summer time and time zone rows exist only for device types 2 to 6, the same set for
        // which initViews fills yesNoTexts, which refreshItemContents later reads.
        if (deviceType == 2
                || deviceType == 3
                || deviceType == 4
                || deviceType == 5
                || deviceType == 6) {
            item = new BaseItemBean(10, getString(R.string.baby_summer_zone));
            item.setBgDrawable(R.drawable.btn_custom_item_round_selector);
            item.setHasArrow(true);
            // Any non-zero stored summerZone shows "yes" here, although the picker and
            // refreshItemContents use the value as a 0 or 1 index.
            if(summerZone == 0){
                item.setContent(getString(R.string.no));
            }else{
                item.setContent(getString(R.string.yes));
            }
            items.add(new SectionItem(item));
            item = new BaseItemBean(11, getString(R.string.baby_timezone));
            item.setBgDrawable(R.drawable.btn_custom_item_round_selector);
            item.setHasArrow(true);
            // The row text is "<text> <title>" of the first time zone whose index equals
            // timeZoneIndex; with no match the row has no content.
            for (TimeZone tz : MainApplication.getInstance().getTimeZoneList()) {
                if(tz.getIndex() == timeZoneIndex){
                    item.setContent(tz.getText() + " " + tz.getTitle());
                    break;
                }
            }
            items.add(new SectionItem(item));
            items.add(new SectionItem(true, null));
        }
    }

    private void initAdapter() {
        // The adapter must be created after buildItems has filled items and before
        // initRecyclerView attaches it.
        adapter = new CustomTextAdapter(items);
        adapter.setOnItemClickListener(this);
    }

    private void initRecyclerView() {
        // A plain vertical list; the section headers are ordinary rows of the same RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        // Order matters: rows are built, then the adapter is created over them, then it is
        // attached, and only then do the queries start whose replies update rows.
        buildItems();
        initAdapter();
        initRecyclerView();
        // Status and version queries go out on every view setup with the device IP; each one does
        // nothing when the user or device model is missing.
        requestDeviceStatus();
        requestDeviceVersion();
        // Read again here instead of being passed from buildItems; it must give the same set of
        // types (2 to 6) that decided whether the time zone rows exist.
        int deviceType = SettingSPUtils.getInstance().getInt("device_type", 0);
        if(deviceType == 2
                || deviceType == 3
                || deviceType == 4
                || deviceType == 5
                || deviceType == 6){
            // The option arrays must be filled before any summer time picker or
            // refreshItemContents call, which both read yesNoTexts.
            initOptionArrays();
            requestDeviceInfo();
        }
    }

    /**
     * Unlike the status and version queries, this one is sent without the device IP, and it is
     * skipped when either model is missing.
     */
    private void requestDeviceInfo(){
        UserModel um = getUserModel();
        DeviceModel dm = getDeviceModel();
        if (um != null && dm != null) {
            CWRequestUtils.getInstance().queryDeviceInfo(getContext(), um.getToken(), dm.getD_id(), handler);
        }
    }

    private void initOptionArrays(){
        // Order is fixed: position 0 is "no" and 1 is "yes", so a picker position maps straight to
        // a summerZone value.
        yesNoTexts = new String[]{getString(R.string.no), getString(R.string.yes)};
        ArrayList<TimeZone> timeZoneObjs = MainApplication.getInstance().getTimeZoneList();
        // Texts are copied in list order, so timeZoneTexts[i] belongs to the time zone at list
        // position i.
        if(timeZoneObjs != null && timeZoneObjs.size() > 0){
            timeZoneTexts = new String[timeZoneObjs.size()];
            for (int i = 0; i < timeZoneObjs.size(); i++) {
                timeZoneTexts[i] = timeZoneObjs.get(i).getText();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Drops clicks with positions outside items, such as a stale position after the list
        // changed.
        if (position < 0 || position >= items.size()) {
            return;
        }
        SectionItem item = items.get(position);
        // Section headers have no bean, so clicks on them do nothing.
        BaseItemBean itemBean = item.t;
        if (itemBean == null) {
            return;
        }
        // Only the cases that open a sub-page fill this bundle; dialog cases pass the item type to
        // the dialog instead.
        Bundle bundle = null;
        switch (itemBean.getType()) {
            // When the "languages" preference is set to anything but "tr", the localized prompt
            // plus a shutdown note is shown; when it is empty or "tr", a fixed literal message is
            // shown. Either way confirming posts MSG_CONFIRM with arg1 5, which sends remote
            // shutdown.
            case 5:
                String language = SettingSPUtils.getInstance().getString("languages", "");
                if (!TextUtils.isEmpty(language) && !"tr".equals(language)) {
                    // The item type goes through the dialog and comes back as arg1 of message
                    // MSG_CONFIRM, where it picks the command to send.
                    dialog = DialogUtils.showConfirmDialog(getContext(), dialog, getString(R.string.prompt), getString(R.string.instruct_send_prompt, itemBean.getTitle()) + getString(R.string.instruct_send_prompt_shutdown)
                            , getString(R.string.confirm), getString(R.string.cancel), null, itemBean.getType(), handler);
                } else {
                    dialog = DialogUtils.showConfirmDialog(getContext(), dialog, getString(R.string.prompt)
                            , "Uzaktan kapatma talimatı gönderilsin mi? Lütfen unutmayın; cihaz kapatıldıktan sonra yalnızca saat üzerinden manual olarak tekrar açılabilir."
                            , getString(R.string.confirm), getString(R.string.cancel), null, itemBean.getType(), handler);
                }
                break;
            // Same language rule as shutdown, without the extra note; confirming posts MSG_CONFIRM
            // with arg1 6, which sends remote reboot.
            case 6:
                language = SettingSPUtils.getInstance().getString("languages", "");
                if (!TextUtils.isEmpty(language) && !"tr".equals(language)) {
                    dialog = DialogUtils.showConfirmDialog(getContext(), dialog, getString(R.string.prompt), getString(R.string.instruct_send_prompt, itemBean.getTitle())
                            , getString(R.string.confirm), getString(R.string.cancel), null, itemBean.getType(), handler);
                } else {
                    dialog = DialogUtils.showConfirmDialog(getContext(), dialog, getString(R.string.prompt)
                            , "Uzaktan yeniden başlatma talimatı gönderilsin mi?"
                            , getString(R.string.confirm), getString(R.string.cancel), null, itemBean.getType(), handler);
                }
                break;
            // These types share one generic prompt; MSG_CONFIRM then routes arg1 4 to a come
            // command with an empty value, 7 to requestDeviceReport and 9 to sendCommand.
            case 4:
            case 7:
            case 9:
                dialog = DialogUtils.showConfirmDialog(getContext(), dialog, getString(R.string.prompt), getString(R.string.instruct_send_prompt, itemBean.getTitle())
                        , getString(R.string.confirm), getString(R.string.cancel), null, itemBean.getType(), handler);
                break;
            case 3:
                // The 8 passed here comes back as arg1 of message MSG_INPUT. The handler checks for it
                // before it sends voice monitor.
                dialog = DialogUtils.showInputDialog(getContext(), dialog, getString(R.string.prompt), null,
                        getString(R.string.voice_monitor_hint), null, 2, 20, 1, getString(R.string.confirm),
                        getString(R.string.cancel), 8, handler);
                break;
            // Opens the alarm clock page with no arguments and no result handling here.
            case 2:
                openPage(AlarmClockFragment.class);
                break;
            // Only reachable when the summer time row was built, that is for device types 2 to 6.
            case 10:
                showSummerZonePicker();
                break;
            // Passes the current timeZoneIndex under "title" and summerZone under "content"; the
            // page's result comes back under request code 109, and onFragmentResult reads the new
            // index from "title".
            case 11:
                bundle = new Bundle();
                bundle.putInt("title", timeZoneIndex);
                bundle.putInt("content", summerZone);
                openPageForResult(SelectTimeZoneFragment.class, bundle, 109);
                break;
            // The returned "content" is handled under 1010: "12" shows 12-hour and any other value
            // shows 24.
            case 0://小时制度
                bundle = new Bundle();
                bundle.putString("title", itemBean.getTitle());
                bundle.putString("content", itemBean.getGroup());
                openPageForResult(CustomSelectorFragment.class, bundle, 1010);
                break;
            // Type 0 marks the dial pad switch; its result comes back under 1011 and updates the
            // type 1 row.
            case 1:
                bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putString("title", itemBean.getTitle());
                bundle.putString("content", itemBean.getGroup());
                openPageForResult(CustomSwitchSubFragment.class, bundle, 1011);
                break;
            // Type 1 marks the no-shutdown switch; its result comes back under 1012 and updates
            // the type 8 row.
            case 8:
                bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("title", itemBean.getTitle());
                bundle.putString("content", itemBean.getGroup());
                openPageForResult(CustomSwitchSubFragment.class, bundle, 1012);
                break;
        }
    }

    /**
     * Sends the stored device IP from getDeviceIp together with the user token and device id; the
     * reply is posted to handler.
     */
    public void requestDeviceStatus(){
        UserModel um = getUserModel();
        DeviceModel dm = getDeviceModel();
        if (um != null && dm != null) {
            CWRequestUtils.getInstance().queryDeviceStatus(getContext(), getDeviceIp(), um.getToken(), dm.getD_id(), handler);
        }
    }

    /**
     * When NetworkUtils.isConnected() is false, only the no-network toast is shown. The status and version
     * queries skip this check. Handler case 49 resends this same query to a new IP.
     */
    public void requestDeviceReport(){
        if (!NetworkUtils.isConnected()) {
            RequestToastUtils.toastNoNetwork();
            return;
        }
        UserModel um = getUserModel();
        DeviceModel dm = getDeviceModel();
        if (um != null && dm != null) {
            CWRequestUtils.getInstance().queryDeviceReport(getContext(), getDeviceIp(), um.getToken(), dm.getD_id(), handler);
        }
    }

    /**
     * Same shape as the status query: device IP, token and device id, with the reply posted to
     * handler.
     */
    public void requestDeviceVersion(){
        UserModel um = getUserModel();
        DeviceModel dm = getDeviceModel();
        if (um != null && dm != null) {
            CWRequestUtils.getInstance().queryDeviceVersion(getContext(), getDeviceIp(), um.getToken(), dm.getD_id(), handler);
        }
    }

    /**
     * Offers a yes/no choice for summer time and, on confirm, saves it and sends the new setting
     * to the device.
     */
    private void showSummerZonePicker(){
        // Does nothing while the previous picker's isShowing() is true.
        if(pickerView != null && pickerView.isShowing()){
            return;
        }
        // Any summerZone other than 1, including values the server might send such as 2,
        // preselects "no".
        int selectedOption = summerZone == 1 ? 1 : 0;
        // Option 0 sets summerZone to 0 and anything else to 1; the row is refreshed first and
        // then the request goes out with the current zone, so a zone outside 0 to 96 shows the
        // error toast instead.
        pickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public boolean onOptionsSelect(View v, int options1, int options2, int options3) {
                //返回的分别是三个级别的选中位置
                if(options1 == 0){
                    summerZone = 0;
                }else{
                    summerZone = 1;
                }
                refreshItemContents();
                sendTimeZoneRequest();
                return false;
            }
        }).setTitleText(getString(R.string.baby_summer_zone))//标题
                .setSubmitText(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel))
                .setSelectOptions(selectedOption)
                .build();
        // Needs yesNoTexts from initOptionArrays, which only runs for the device types that have
        // this row.
        pickerView.setPicker(yesNoTexts);
        pickerView.show();
    }

    /**
     * On OK with extras the matching row takes the returned value. On any other result code, or OK
     * with no Intent, the dial pad and no-shutdown rows are reset from the stored model, so a
     * cancelled sub-page leaves them showing the saved state.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // On OK with extras, the row takes the returned value.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Bundle bdl = data.getExtras();
            if (bdl != null) {
                switch (requestCode) {
                    // "1" shows open and anything else, including null, shows closed; the group
                    // stores the raw returned string.
                    case 1011:
                        String onStr = bdl.getString("content");
                        boolean type = "1".equals(onStr);
                        // Only the first row of type 1 is changed, and the loop stops there.
                        for (SectionItem item : items) {
                            BaseItemBean tempItem = item.t;
                            if (tempItem != null && tempItem.getType() == 1) {
                                tempItem.setContent(type ? getString(R.string.is_open) : getString(R.string.is_close));
                                tempItem.setGroup(bdl.getString("content"));
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        break;
                    case 1012:
                        String type2Str = bdl.getString("content");
                        boolean type2 = "1".equals(type2Str);
                        for (SectionItem item : items) {
                            BaseItemBean tempItem = item.t;
                            if (tempItem != null && tempItem.getType() == 8) {
                                tempItem.setContent(type2 ? getString(R.string.is_open) : getString(R.string.is_close));
                                tempItem.setGroup(bdl.getString("content"));
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        break;
                    // Only the exact string "12" gives a 12-hour label; "24", null or any other
                    // value gives 24.
                    case 1010:
                        String onStr2 = bdl.getString("content");
                        int content2 = "12".equals(onStr2) ? 12 : 24;
                        for (SectionItem item : items) {
                            BaseItemBean tempItem = item.t;
                            if (tempItem != null && tempItem.getType() == 0) {
                                tempItem.setContent(getString(R.string.hour_system, content2 + ""));
                                tempItem.setGroup(onStr2);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        break;
                    // The index comes from "title" with a default of 0, and zone is taken from the
                    // first time zone with that index. With no match, zone and the row text stay
                    // as they were. Nothing is sent to the device in this branch.
                    case 109:
                        timeZoneIndex = bdl.getInt("title",0);
                        for (SectionItem item : items) {
                            BaseItemBean tempItem = item.t;
                            if (tempItem != null && tempItem.getType() == 11) {
                                for (TimeZone tz : MainApplication.getInstance().getTimeZoneList()) {
                                    if(timeZoneIndex == tz.getIndex()){
                                        zone = tz.getValue();
                                        tempItem.setContent(tz.getText() + " " + tz.getTitle());
                                        break;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        break;
                }
            }
        } else {
            // Only 1011 and 1012 are reset here; a cancelled time zone or hour page leaves its row
            // unchanged.
            switch (requestCode) {
                case 1011:
                    DeviceSettingsModel dsModel = getDeviceSettingsModel();
                    // With no stored model, the row falls back to closed.
                    boolean type = dsModel != null && "1".equals(dsModel.getDial_pad());
                    for (SectionItem item2 : items) {
                        BaseItemBean tempItem = item2.t;
                        if (tempItem != null && tempItem.getType() == 1) {
                            tempItem.setContent(type ? getString(R.string.is_open) : getString(R.string.is_close));
                            tempItem.setGroup(type ? "1" : "0");
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
                case 1012:
                    DeviceSettingsModel dsModel2 = getDeviceSettingsModel();
                    // Same parsing as buildItems: on only when "other" has at least two comma
                    // fields and the second is "1".
                    boolean type2 = false;
                    if (dsModel2 != null && !TextUtils.isEmpty(dsModel2.getOther())) {
                        String[] arrs = dsModel2.getOther().split(",");
                        if (arrs.length >= 2 && "1".equals(arrs[1])) {
                            type2 = true;
                        }
                    }
                    for (SectionItem item : items) {
                        BaseItemBean tempItem = item.t;
                        if (tempItem != null && tempItem.getType() == 8) {
                            tempItem.setContent(type2 ? getString(R.string.is_open) : getString(R.string.is_close));
                            tempItem.setGroup(type2 ? "1" : "0");
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Sends the current zone and summerZone to the device, after checking for network and for a
     * user and device model. The index sent is the list position of the first time zone whose
     * value equals zone, or 0 if none matches. For example, the default zone 100 fails the 0 to 96
     * check and shows the error toast.
     */
    final void sendTimeZoneRequest() {
        if (!NetworkUtils.isConnected()) {
            RequestToastUtils.toastNoNetwork();
            return;
        }

        UserModel um = getUserModel();
        DeviceModel dm = getDeviceModel();
        if (um != null && dm != null) {
            if (zone >= 0 && zone <= 96){
                int tzIndex = 0;
                for (int i = 0; i < MainApplication.getInstance().getTimeZoneList().size();i++) {
                    if(zone == MainApplication.getInstance().getTimeZoneList().get(i).getValue()){
                        tzIndex = i;
                        break;
                    }
                }
                // The application context is passed here, while the other requests in this class
                // pass the fragment's context.
                CWRequestUtils.getInstance().setTimeZone(MainApplication.getInstance(), um.getToken(), dm.getD_id(), dm.getImei(), zone, summerZone, tzIndex, handler);
            } else {
                XToastUtils.toast(R.string.set_timezone_error);
            }
        }
    }

    /**
     * Receives every network reply and dialog result keyed by message.what; the whole body is
     * wrapped in try, so any exception while handling a message is caught and dropped, and false
     * is returned in all cases.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NotNull Message message) {
            try {
                switch (message.what) {
                    case 37:
                    case 38:
                    case 44:
                    case 45:
                    case 46:
                    // An empty service_ip, or one equal to last_online_ip, means the reply is
                    // final and its code is shown: 0 success, 1 send error, other codes through
                    // toastResultCode. A different IP means the device is on another server, so
                    // the new IP is stored and the same command is sent again.
                    case 47://指令结果,需要判断是否已更新IP
                        if (message.obj == null) {
                            XToastUtils.toast(R.string.request_unkonow_prompt);
                        } else {
                            RequestResultBean rb = (RequestResultBean) message.obj;
                            if (TextUtils.isEmpty(rb.getService_ip()) || rb.getService_ip().equals(rb.getLast_online_ip())) {
                                if (rb.getCode() == 0) {
                                    XToastUtils.toast(R.string.send_success_prompt);
                                } else if (rb.getCode() == 1) {
                                    XToastUtils.toast(R.string.send_error_prompt);
                                } else {
                                    RequestToastUtils.toastResultCode(rb.getCode());
                                }
                            } else {//IP处理
                                UserModel um = getUserModel();
                                DeviceModel dm = getDeviceModel();
                                // Serialising to JSON and parsing back turns the untyped request
                                // object into a RequestBean, so its token, IMEI and extra fields
                                // can be reused for the resend.
                                RequestBean rbOld = gson.fromJson(gson.toJson(rb.getRequestObject()), RequestBean.class);
                                // The resend only happens when the reply's IMEI matches the
                                // currently selected device, so a late reply for another device
                                // only changes nothing.
                                if (um != null && dm != null && dm.getImei().equals(rbOld.getImei())) {
                                    DeviceSettingsModel dsModel = getDeviceSettingsModel();
                                    dsModel.setIp(rb.getLast_online_ip());
                                    dsModel.save(FlowManager.getWritableDatabase(AppDataBase.class));
                                    // The IP is saved before the network check, so even without
                                    // network the next request uses the new address.
                                    if (NetworkUtils.isConnected()) {
                                        // Each what code picks the matching command call, rebuilt
                                        // from the original request's token, IMEI and the extra
                                        // field that command needs (come value, phone or device
                                        // id).
                                        switch (message.what) {
                                            case 37:
                                                CWRequestUtils.getInstance().sendCommand(getContext(), rb.getLast_online_ip(), rbOld.getToken(), rbOld.getImei(), handler);
                                                break;
                                            case 38:
                                                CWRequestUtils.getInstance().sendComeCommand(getContext(), rb.getLast_online_ip(), rbOld.getToken(), rbOld.getImei(), rbOld.getCome(), handler);
                                                break;
                                            case 44:
                                                CWRequestUtils.getInstance().remoteShutdown(getContext(), rb.getLast_online_ip(), rbOld.getToken(), rbOld.getImei(), handler);
                                                break;
                                            case 45:
                                                CWRequestUtils.getInstance().voiceMonitor(getContext(), rb.getLast_online_ip(), rbOld.getToken(), rbOld.getImei(), rbOld.getPhone(), handler);
                                                break;
                                            case 46:
                                                CWRequestUtils.getInstance().sendDeviceCommand(getContext(), rb.getLast_online_ip(), rbOld.getToken(), rbOld.getImei(), rbOld.getD_id(), handler);
                                                break;
                                            case 47:
                                                CWRequestUtils.getInstance().remoteReboot(getContext(), rb.getLast_online_ip(), rbOld.getToken(), rbOld.getImei(), handler);
                                                break;
                                        }
                                    } else {
                                        RequestToastUtils.toastNoNetwork();
                                    }
                                }
                            }
                        }
                        break;
                    // On code 0 for the current device id, the returned type is stored as the dial
                    // pad value and shown on the type 1 row; other codes are ignored silently.
                    case 34:
                        if (message.obj != null) {
                            RequestResultBean rb = (RequestResultBean) message.obj;
                            if (rb.getCode() == 0) {
                                UserModel um = getUserModel();
                                DeviceModel dm = getDeviceModel();
                                RequestBean request = gson.fromJson(gson.toJson(rb.getRequestObject()), RequestBean.class);
                                // The result is parsed into a RequestBean as well, since its type
                                // field carries the new dial pad value.
                                RequestBean result = gson.fromJson(gson.toJson(rb.getResultBean()), RequestBean.class);
                                if (um != null && dm != null && dm.getD_id() == request.getD_id()) {
                                    DeviceSettingsModel dsModel = getDeviceSettingsModel();
                                    dsModel.setDial_pad(result.getType());
                                    dsModel.save(FlowManager.getWritableDatabase(AppDataBase.class));
                                    boolean type = "1".equals(result.getType());
                                    for (SectionItem item : items) {
                                        BaseItemBean tempItem = item.t;
                                        if (tempItem != null && tempItem.getType() == 1) {
                                            tempItem.setContent(type ? getString(R.string.is_open) : getString(R.string.is_close));
                                            tempItem.setGroup(result.getType());
                                            adapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    // On code 0 for the current device id, the returned "other" string is stored,
                    // and its second comma field decides the no-shutdown row, as in buildItems.
                    case 61:
                        if (message.obj != null) {
                            RequestResultBean rb = (RequestResultBean) message.obj;
                            if (rb.getCode() == 0) {
                                UserModel um = getUserModel();
                                DeviceModel dm = getDeviceModel();
                                RequestBean request = gson.fromJson(gson.toJson(rb.getRequestObject()), RequestBean.class);
                                RequestBean result = gson.fromJson(gson.toJson(rb.getResultBean()), RequestBean.class);
                                if (um != null && dm != null && dm.getD_id() == request.getD_id()) {
                                    DeviceSettingsModel dsModel = getDeviceSettingsModel();
                                    dsModel.setOther(result.getOther());
                                    dsModel.save(FlowManager.getWritableDatabase(AppDataBase.class));
                                    boolean type2 = false;
                                    if (TextUtils.isEmpty(result.getOther())) {
                                        type2 = false;
                                    } else {
                                        String[] arrs = result.getOther().split(",");
                                        if (arrs.length < 2 || !"1".equals(arrs[1])) {
                                            type2 = false;
                                        } else {
                                            type2 = true;
                                        }
                                    }
                                    for (SectionItem item : items) {
                                        BaseItemBean tempItem = item.t;
                                        if (tempItem != null && tempItem.getType() == 8) {
                                            tempItem.setContent(type2 ? getString(R.string.is_open) : getString(R.string.is_close));
                                            tempItem.setGroup(type2 ? "1" : "0");
                                            adapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    // The password field of the report is split on "#", and a second part of "1"
                    // means the watch is in loss mode, so only a toast is shown. Otherwise a
                    // device command follows. For example "x#1" stops here, while "x#0" or "x"
                    // sends the command.
                    case 49:
                        if (message.obj != null) {
                            RequestResultBean rb = (RequestResultBean) message.obj;
                            if (TextUtils.isEmpty(rb.getService_ip()) || rb.getService_ip().equals(rb.getLast_online_ip())) {
                                if (rb.getCode() == 0) {
                                    UserModel um = getUserModel();
                                    DeviceModel dm = getDeviceModel();
                                    RequestBean request = gson.fromJson(gson.toJson(rb.getRequestObject()), RequestBean.class);
                                    if (um != null && dm != null && dm.getD_id() == request.getD_id()) {
                                        ResultBean result = gson.fromJson(gson.toJson(rb.getResultBean()), ResultBean.class);
                                        DeviceSettingsModel dsModel = getDeviceSettingsModel();
                                        dsModel.setLoss(result.getPassword());
                                        dsModel.save(FlowManager.getWritableDatabase(AppDataBase.class));
                                        boolean isLoss = false;
                                        if (TextUtils.isEmpty(result.getPassword())) {
                                            isLoss = false;
                                        } else {
                                            String[] arrs = result.getPassword().split("#");
                                            if (arrs.length < 2 || !"1".equals(arrs[1])) {
                                                isLoss = false;
                                            } else {
                                                isLoss = true;
                                            }
                                        }
                                        if (isLoss) {
                                            XToastUtils.toast(R.string.watch_loss_prompt);
                                        } else {
                                            CWRequestUtils.getInstance().sendDeviceCommand(getContext(), getDeviceIp(), um.getToken(), dm.getImei(), dm.getD_id(), handler);
                                        }
                                    }
                                } else if (rb.getCode() == 1) {
                                    XToastUtils.toast(R.string.send_error_prompt);
                                } else {
                                    RequestToastUtils.toastResultCode(rb.getCode());
                                }
                            } else {//IP处理
                                UserModel um = getUserModel();
                                DeviceModel dm = getDeviceModel();
                                RequestBean rbOld = gson.fromJson(gson.toJson(rb.getRequestObject()), RequestBean.class);
                                if (um != null && dm != null && dm.getD_id() == rbOld.getD_id()) {
                                    DeviceSettingsModel dsModel = getDeviceSettingsModel();
                                    dsModel.setIp(rb.getLast_online_ip());
                                    dsModel.save(FlowManager.getWritableDatabase(AppDataBase.class));
                                    CWRequestUtils.getInstance().queryDeviceReport(getContext(), rb.getLast_online_ip(), rbOld.getToken(), rbOld.getD_id(), handler);
                                }
                            }
                        } else {
                            XToastUtils.toast(R.string.request_unkonow_prompt);
                        }
                        break;
                    // No network ends handling before any command is built; arg1 is the item type
                    // that onItemClick passed to the dialog.
                    case DialogUtils.MSG_CONFIRM: {//确认对话框的结果, arg1 为条目类型
                        if (!NetworkUtils.isConnected()) {
                            RequestToastUtils.toastNoNetwork();
                            return false;
                        }
                        UserModel um = getUserModel();
                        DeviceModel dm = getDeviceModel();
                        if (um != null && dm != null) {
                            switch (message.arg1) {
                                case 4:
                                    CWRequestUtils.getInstance().sendComeCommand(getContext(), getDeviceIp(), um.getToken(), dm.getImei(), "", handler);
                                    break;
                                case 5:
                                    CWRequestUtils.getInstance().remoteShutdown(getContext(), getDeviceIp(), um.getToken(), dm.getImei(), handler);
                                    break;
                                case 6:
                                    CWRequestUtils.getInstance().remoteReboot(getContext(), getDeviceIp(), um.getToken(), dm.getImei(), handler);
                                    break;
                                case 7:
                                    requestDeviceReport();
                                    break;
                                case 9:
                                    CWRequestUtils.getInstance().sendCommand(getContext(), getDeviceIp(), um.getToken(), dm.getImei(), handler);
                                    break;
                            }
                        }
                        break;
                    }
                    // arg1 8 identifies the voice monitor dialog, and obj holds the phone text
                    // entered there.
                    case DialogUtils.MSG_INPUT://输入对话框的结果
                        if (message.arg1 == 8) {
                            if (!NetworkUtils.isConnected()) {
                                RequestToastUtils.toastNoNetwork();
                                return false;
                            }
                            String phone = (String) message.obj;
                            UserModel um = getUserModel();
                            DeviceModel dm = getDeviceModel();
                            if (um != null && dm != null) {
                                CWRequestUtils.getInstance().voiceMonitor(getContext(), getDeviceIp(), um.getToken(), dm.getImei(), phone, handler);
                            }
                        }
                        break;
                    // Codes 0 and 4 both persist the change, 4 with a "wait until online" toast.
                    // The stored values come from the request object, not the result, and are
                    // saved only when both IMEI and device id match the current device.
                    case 109:
                        if (message.obj != null) {
                            RequestResultBean rb = (RequestResultBean) message.obj;
                            // Other codes give no toast and leave the stored settings and rows
                            // unchanged.
                            if (rb.getCode() == 0 || rb.getCode() == 4) {
                                if(rb.getCode() == 4){
                                    XToastUtils.toast(R.string.wait_online_update_prompt);
                                }else {
                                    XToastUtils.toast(R.string.update_success_prompt);
                                }
                                DeviceModel dm = getDeviceModel();
                                RequestBean request = gson.fromJson(gson.toJson(rb.getRequestObject()), RequestBean.class);
                                if (dm != null && dm.getImei().equals(request.getImei()) && dm.getD_id() == request.getD_id()) {
                                    DeviceSettingsModel dsModel = getDeviceSettingsModel();
                                    dsModel.setZone(request.getZone());
                                    dsModel.setSummerzone(request.getSummerzone());
                                    dsModel.setIndex(request.getIndex());
                                    dsModel.save(FlowManager.getWritableDatabase(AppDataBase.class));
                                    summerZone = request.getSummerzone();
                                    zone = request.getZone();
                                    timeZoneIndex = request.getIndex();
                                    refreshItemContents();
                                }
                            }
                        } else {
                            XToastUtils.toast(R.string.request_unkonow_prompt);
                        }
                        break;
                    // On code 0, summerZone, zone and the index are taken from the result, then
                    // stored and shown. No device id check is made before these fields change,
                    // only before the resend.
                    case 110:
                        if (message.obj != null) {
                            RequestResultBean rb = (RequestResultBean) message.obj;
                            if (rb.getCode() == 0) {
                                UserModel um = getUserModel();
                                DeviceModel dm = getDeviceModel();
                                RequestBean request = gson.fromJson(gson.toJson(rb.getRequestObject()), RequestBean.class);
                                RequestBean result = gson.fromJson(gson.toJson(rb.getResultBean()), RequestBean.class);
                                summerZone = result.getSummerzone();
                                zone = result.getZone();
                                // An index of 0 with a zone other than 4 means no index was sent,
                                // so it is looked up by value; otherwise the index is used as
                                // given. For example, zone 4 with index 0 keeps timeZoneIndex at
                                // 0.
                                if(result.getIndex() == 0 && zone != 4){
                                    for (TimeZone tz : MainApplication.getInstance().getTimeZoneList()) {
                                        if(tz.getValue() == zone){
                                            timeZoneIndex = tz.getIndex();
                                            break;
                                        }
                                    }
                                }else {
                                    timeZoneIndex = result.getIndex();
                                }
                                // 100: send the phone's own time zone to the device
                                if(zone == 100){
                                    // Index here is the list position of the first time zone whose
                                    // value equals the phone's zone, or 0 if none matches; summer
                                    // time is sent as 0.
                                    int zone_now = TimeUtils.getLocalTimeZoneValue();
                                    int index = 0;
                                    for (int i = 0; i < MainApplication.getInstance().getTimeZoneList().size();i++) {
                                        if(zone_now == MainApplication.getInstance().getTimeZoneList().get(i).getValue()){
                                            index = i;
                                            break;
                                        }
                                    }
                                    if (um != null && dm != null && dm.getD_id() == request.getD_id()) {
                                        CWRequestUtils.getInstance().setTimeZone(MainApplication.getInstance(), um.getToken(), dm.getD_id(), dm.getImei(), zone_now, 0, index, handler);
                                    }
                                }
                                // The stored zone is the one from the result, so after a 100 reply
                                // the model still holds 100 until a later reply changes it.
                                DeviceSettingsModel dsModel = getDeviceSettingsModel();
                                dsModel.setZone(result.getZone());
                                dsModel.setSummerzone(result.getSummerzone());
                                dsModel.setIndex(timeZoneIndex);
                                dsModel.save(FlowManager.getWritableDatabase(AppDataBase.class));
                                refreshItemContents();
                            }
                        }
                        break;
                }
            } catch (Exception e) {

            }
            return false;
        }
    });

    /**
     * Rewrites the time zone row (type 11) and the summer time row (type 10) from the fields, then
     * redraws once. The time zone uses the same rule as handler case 110: index 0 with a zone
     * other than 4 is matched by value, and anything else by index.
     */
    final void refreshItemContents(){
        for (SectionItem item : items) {
            BaseItemBean tempItem = item.t;
            if (tempItem != null) {
                switch (tempItem.getType()) {
                    case 11:
                        if(timeZoneIndex == 0 && zone != 4){
                            for (TimeZone tz : MainApplication.getInstance().getTimeZoneList()) {
                                if(tz.getValue() == zone){
                                    tempItem.setContent(tz.getText() + " " + tz.getTitle());
                                    break;
                                }
                            }
                        }else {
                            // With no time zone whose index matches, the row keeps its previous
                            // text.
                            for (TimeZone tz : MainApplication.getInstance().getTimeZoneList()) {
                                if(tz.getIndex() == timeZoneIndex){
                                    tempItem.setContent(tz.getText() + " " + tz.getTitle());
                                    break;
                                }
                            }
                        }
                        break;
                    case 10:
                        // Needs yesNoTexts from initOptionArrays and a summerZone of 0 or 1 to
                        // pick a valid entry.
                        tempItem.setContent(yesNoTexts[summerZone]);
                        break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A picker still on screen is dismissed so it does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pickerView != null && pickerView.isShowing()) {
            pickerView.dismiss();
        }
    }

    /**
     * Option listener for a picker over a time zone list: the selected position is mapped to that
     * zone's value on the given fragment. It holds the fragment explicitly because the class is
     * static.
     */
    static class TimeZoneSelectListener implements OnOptionsSelectListener {
        ArrayList<TimeZone> timeZones;
        DeviceSettingsFragment fragment;

        TimeZoneSelectListener(DeviceSettingsFragment fragment, ArrayList<TimeZone> timeZones) {
            this.fragment = fragment;
            this.timeZones = timeZones;
        }

        @Override
        public boolean onOptionsSelect(View view, int options1, int options2, int options3) {
            // options1 is a position in timeZones, not a TimeZone index; after zone is set, the
            // row is refreshed and the request is sent, which checks the 0 to 96 range.
            fragment.zone = timeZones.get(options1).getValue();
            fragment.refreshItemContents();
            fragment.sendTimeZoneRequest();
            return false;
        }
    }
}
