package com.beldator.dungeonm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.Purchase;
import com.igaworks.adpopcorn.activity.ApOfferWallActivity_NT;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.ShadowWelcomeD;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelcomeDTest {
    private ActivityController<WelcomeD> controller;
    private WelcomeD game;

    @Before
    public void start() {
        ShadowWelcomeD.calls.clear();
        controller = Robolectric.buildActivity(WelcomeD.class).setup();
        game = controller.get();
        settle();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> standIn(String service) {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("stand-in")) {
            if (item.msg.startsWith(service + ": ")) {
                lines.add(item.msg.substring(service.length() + 2));
            }
        }
        return lines;
    }

    private static List<String> calls(String... calls) {
        return Arrays.asList(calls);
    }

    @Test
    public void startAddsHiddenAdsLoadsBillingAndSignsIn() {
        assertEquals(View.GONE, game.adBannerView.getVisibility());
        assertEquals(View.GONE, game.imobileIconViewLayout.getVisibility());
        assertEquals(calls("setup finished", "inventory queried"), standIn("Billing"));
        assertTrue(game._tapJoyConnectSuccess);
        assertTrue(game.getSignedIn());
        assertTrue(standIn("PlayGames").contains("quest update listener registered"));
        assertEquals(calls(), ShadowWelcomeD.calls);

        controller.pause().stop().destroy();
        assertTrue(game.isDestroyed());
    }
}
