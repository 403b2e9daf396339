package com.quarevo.tteckidi.ui.fragment;

import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.ui.base.BaseFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * Alarm clock page. No settings row opens it yet, so it shows only its title.
 */
@Page(name = "AlarmClock")
public class AlarmClockFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alarm_clock;
    }

    @Override
    protected TitleBar getTitleBar() {
        TitleBar titleBar = super.getTitleBar();
        titleBar.setTitle(R.string.alarm_clock);
        return titleBar;
    }
}
