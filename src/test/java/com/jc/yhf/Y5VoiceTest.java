/*
 * Checks the voice broadcast switch on its own screen, and both ways into the auto-start screen.
 * The switch starts checked, and one click must turn ShareUtil's get_voice flag off. A second
 * voice screen opened afterwards starts unchecked, so the screen takes its state from the stored
 * flag. The auto-start button must launch the system's application details settings for this
 * package.
 */
package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.nextStarted;
import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.Y1ProfileTest.myTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;

import com.jc.yhf.ui.other.StartManagerActivity;
import com.jc.yhf.ui.other.VideoActivity;
import com.jc.yhf.ui.self.fragment.MyFragment;
import com.jc.yhf.util.ShareUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Y5: the voice broadcast switch keeps the flag the payment push reads; auto-start settings open the system's page. */
@RunWith(RobolectricTestRunner.class)
public class Y5VoiceTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void y5_voiceSwitchKeepsTheFlagAndAutoStartOpensSettings() {
        MyFragment my = myTab("zhangsan");
        my.getView().findViewById(R.id.rl_switch).performClick();
        VideoActivity voice = open(my.getActivity(), VideoActivity.class);
        SwitchCompat voiceSwitch = voice.findViewById(R.id.sc_switch_compat);
        assertTrue(voiceSwitch.isChecked());
        // performClick toggles the switch and runs its listener, which is what writes the flag.
        voiceSwitch.performClick();
        assertFalse(ShareUtil.getInstance(voice).get_voice());
        my.getView().findViewById(R.id.rl_switch).performClick();
        // This opens a second VideoActivity, but the later steps keep using the first one.
        assertFalse(((SwitchCompat) open(my.getActivity(), VideoActivity.class).findViewById(R.id.sc_switch_compat)).isChecked());

        voice.findViewById(R.id.manage_ll).performClick();
        StartManagerActivity start = open(voice, StartManagerActivity.class);
        start.findViewById(R.id.start_manage_btn).performClick();
        Intent settings = nextStarted(start);
        // The intent must point at this app's own details page, so its data is "package:" followed
        // by the package name.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + start.getPackageName(), settings.getDataString());

        // The My tab has its own row that leads straight to the auto-start screen; the test only
        // checks that the screen opens.
        my.getView().findViewById(R.id.go_to_start_manage).performClick();
        open(my.getActivity(), StartManagerActivity.class);
    }
}
