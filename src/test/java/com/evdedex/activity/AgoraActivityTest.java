/*
 * Starts AgoraActivity under Robolectric and checks that its fragment container holds a
 * JoinChannelVideo page whose view contains each of six call-screen views.
 */
package com.evdedex.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.evdedex.activity.fragment.JoinChannelVideo;
import com.quarevo.tteckidi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AgoraActivityTest {

    @Test
    public void opensTheCallScreenWithItsViews() {
        AgoraActivity activity = Robolectric.buildActivity(AgoraActivity.class).setup().get();
        // Runs work still queued on the main looper after setup before the fragment is looked up.
        ShadowLooper.idleMainLooper();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_Layout);
        assertTrue(page instanceof JoinChannelVideo);
        // requireView throws if the fragment has no view, which also fails the test.
        View root = page.requireView();
        for (int id : new int[]{R.id.agroa_local_view, R.id.agroa_remote_view, R.id.agroa_network_stats,
                R.id.agroa_call_time, R.id.rc_voip_user_info, R.id.agroa_btn}) {
            assertNotNull(root.findViewById(id));
        }
    }
}
