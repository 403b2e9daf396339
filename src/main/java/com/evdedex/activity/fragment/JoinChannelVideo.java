package com.evdedex.activity.fragment;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.ui.base.BaseFragment;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * The video call screen: the local and remote video frames, the call time, the network line and
 * the button area. No call is placed; the screen only shows its views.
 */
public class JoinChannelVideo extends BaseFragment {
    @BindView(R.id.agroa_local_view)
    FrameLayout fl_local;
    @BindView(R.id.agroa_remote_view)
    FrameLayout fl_remote;
    @BindView(R.id.agroa_network_stats)
    TextView networkStats;
    @BindView(R.id.agroa_call_time)
    TextView callTime;
    @BindView(R.id.rc_voip_user_info)
    LinearLayout mUserInfoContainer;
    @BindView(R.id.agroa_btn)
    FrameLayout mButtonContainer;

    @Override
    protected TitleBar getTitleBar() {
        TitleBar titleBar = super.getTitleBar();
        titleBar.setTitle(R.string.video_call);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_join_channel_video;
    }
}
