/*
 * Screen that shows the activity_agora layout and puts a new JoinChannelVideo fragment into its
 * fragment_Layout container.
 */
package com.evdedex.activity;

import android.os.Bundle;

import com.evdedex.activity.fragment.JoinChannelVideo;
import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.ui.base.BaseActivity;

public class AgoraActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agora);

        JoinChannelVideo joinChannelVideo = new JoinChannelVideo();
        // Runs on every onCreate, recreation included.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_Layout, joinChannelVideo).commit();
    }
}
