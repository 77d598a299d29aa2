/*
 * Calls the static methods of `AdPOPcornLauncher` as a host app would, and checks what reaches the
 * SDK: stored user and market values in request queries, offer wall orientation, screens started,
 * listeners called, the popicon and the Unity reward completion. The SDK singleton is dropped
 * before and after every test, and some tests drop it in the middle, to show which values survive
 * a rebuild. Tests that need server answers start `AdServer` themselves, and `@After` stops it.
 * Background results are awaited by polling with `waitFor`, and requests are inspected through the
 * SDK's detail log lines.
 */
package com.igaworks.adpopcorn.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.beldator.dungeonm.WelcomeD;
import com.igaworks.adpopcorn.activity.ApOfferWallActivity_NT;
import com.igaworks.adpopcorn.activity.popup.APDialogCreator;
import com.igaworks.adpopcorn.cores.AdPOPcornSDKVer2;
import com.igaworks.adpopcorn.cores.common.APConstant;
import com.igaworks.interfaces.IgawRewardItem;
import com.igaworks.interfaces.IgawRewardItemEventListener;

import adserver.AdServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The SDK's façade calls, as a host app makes them, from the game's screen. */
@RunWith(RobolectricTestRunner.class)
public class AdPOPcornLauncherTest {
    /**
     * Host activity, rebuilt for every test after the singleton is cleared.
     */
    private WelcomeD game;

    @Before
    public void start() throws Exception {
        forgetSdk();
        game = Robolectric.buildActivity(WelcomeD.class).setup().get();
        settle();
    }

    /**
     * Dropping the singleton here as well keeps any listener, flag or user value set by this test
     * out of the next test's SDK.
     */
    @After
    public void stop() throws Exception {
        AdServer.stop();
        AdPOPcornSDKVer2.enableDetailLog = false;
        forgetSdk();
    }

    /** The SDK is a process-wide singleton; the next call to its getter builds it anew. */
    private static void forgetSdk() throws Exception {
        Field instance = AdPOPcornSDKVer2.class.getDeclaredField("adpopcornSDKInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Same polling as the offer wall tests but with 200 rounds, about 10 s before the final check.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            settle();
        }
        assertTrue("waited in vain", condition.call());
    }

    /**
     * Base64-decodes everything after the first `q=`; for `...?q=YWJj` it returns `abc`. It
     * assumes `q` is the last parameter. If `q=` is absent, `indexOf` gives -1 and decoding starts
     * at index 1.
     */
    private static String decodedQuery(String url) {
        return new String(Base64.decode(url.substring(url.indexOf("q=") + 2), Base64.DEFAULT));
    }

    /**
     * Returns the first message under `tag` that starts with `start`, or null; the log spans the
     * whole test.
     */
    private static String logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                return item.msg;
            }
        }
        return null;
    }

    @Test
    public void usnIsStoredRestoredSentAndResetToThePuid() throws Exception {
        // The value must survive dropping the singleton, so it is kept outside the SDK instance.
        AdPOPcornLauncher.setUsn(game, "u1");
        assertEquals("u1", AdPOPcornLauncher.getAdPOPcornSDKVer2(game).getParameter().getUsn());
        forgetSdk();
        AdPOPcornSDKVer2 rebuilt = AdPOPcornLauncher.getAdPOPcornSDKVer2(game);
        assertEquals("u1", rebuilt.getParameter().getUsn());
        AdPOPcornSDKVer2.enableDetailLog = true;
        // The reward request is logged while `tryToGetRewardItem` runs, so the log is read at once
        // without waiting; the decoded query must carry `usn=u1` between other parameters.
        rebuilt.tryToGetRewardItem();
        String request = logged("IGAW_ADPOPCORN_CLIENT_REWARD", "CONNECT TO ADPOPCORN REWARD SERVER by URL : ");
        assertTrue(decodedQuery(request).contains("&usn=u1&"));

        // After `onDestroy` and a rebuild, the stored user value falls back to the SDK's own
        // identifier, which must not be empty.
        AdPOPcornLauncher.onDestroy(game);
        forgetSdk();
        AdPOPcornSDKVer2 afterDestroy = AdPOPcornLauncher.getAdPOPcornSDKVer2(game);
        assertEquals(afterDestroy.getAdpopcornIdentifier(), afterDestroy.getParameter().getUsn());
        assertFalse(afterDestroy.getAdpopcornIdentifier().isEmpty());
    }

    @Test
    public void marketIsStoredRestoredAndSentAsVendorWithTheUserFilters() throws Exception {
        // The market survives a rebuild and is sent as `vendor`, next to the user filter set on
        // the new instance.
        AdPOPcornLauncher.setMarketPlace(game, "tstore");
        forgetSdk();
        AdPOPcornSDKVer2 rebuilt = AdPOPcornLauncher.getAdPOPcornSDKVer2(game);
        rebuilt.setUserFilter("gender", "male");
        String query = decodedQuery(rebuilt.getCampaignListJsonUrl());
        assertTrue(query, query.contains("&vendor=tstore&"));
        assertTrue(query, query.contains("&gender=male&"));
    }

    @Test
    public void sensorFlagsDecideTheOfferWallsOrientation() {
        // Each check opens a new wall: sensor on gives sensor landscape, sensor off gives fixed
        // landscape, and in portrait configuration the sensor flag gives sensor portrait.
        AdPOPcornLauncher.setSensorLandscapeEnable(game, true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, openOfferWall().get().getRequestedOrientation());
        AdPOPcornLauncher.setSensorLandscapeEnable(game, false);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, openOfferWall().get().getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("port");
        AdPOPcornLauncher.setSensorPortraitEnable(game, true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, openOfferWall().get().getRequestedOrientation());
    }

    private ActivityController<ApOfferWallActivity_NT> openOfferWall() {
        // Opens the wall through the launcher with a tracking value and `false`, then builds the
        // started intent through resume.
        AdPOPcornLauncher.openOfferWall(game, "track", false);
        return Robolectric.buildActivity(ApOfferWallActivity_NT.class, shadowOf(game).getNextStartedActivity()).setup();
    }

    @Test
    public void openCallsReachTheirScreensThroughOneSdk() {
        // Both overloads must each start one offer wall, which the loop takes from the
        // started-activity queue in turn.
        AdPOPcornLauncher.openOfferWall(game);
        AdPOPcornLauncher.openOfferWall(game, "track");
        for (int i = 0; i < 2; i++) {
            assertEquals(ApOfferWallActivity_NT.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        }
        AdPOPcornLauncher.openCouponBox(game);
        assertTrue(ShadowDialog.getLatestDialog() instanceof APDialogCreator.CouponBoxDialog);
        // `getAdPOPcorn` and `getAdPOPcornSDKVer2` must return the same instance.
        assertSame(AdPOPcornLauncher.getAdPOPcorn(game), AdPOPcornLauncher.getAdPOPcornSDKVer2(game));
    }

    @Test
    public void adEventListenerHearsTheOfferWallClose() {
        final List<String> heard = new ArrayList<String>();
        AdPOPcornLauncher.setAdEventListener(game, new IAdPOPcornEventListener() {
            public void OnClosedOfferWallPage() {
                heard.add("closed");
            }
        });
        // Taking the wall through pause, stop and destroy must deliver the close event exactly
        // once.
        openOfferWall().pause().stop().destroy();
        assertEquals(List.of("closed"), heard);
    }

    /**
     * Implements both listener types, because `setClientRewardListener` only accepts an object
     * that is also an `IgawRewardItemEventListener`. It records the RTIDs in the order they arrive
     * and ignores completion results.
     */
    private static class HostRewardListener implements IAdPOPcornRewardItemCallbackListener, IgawRewardItemEventListener {
        final List<String> items = new ArrayList<String>();

        public void onGetRewardInfo(boolean isSuccess, String resultMsg, IgawRewardItem[] rewardItems) {
            for (IgawRewardItem item : rewardItems) {
                items.add(item.getRTID());
            }
        }

        public void onDidGiveRewardItemResult(boolean isSuccess, String resultMsg, int resultCode, String completedRewardKey) {
        }
    }

    @Test
    public void clientRewardListenerGetsThePendingRewards() throws Exception {
        // Started here because the pending rewards must come from the server; `@After` stops it.
        AdServer.start(false);
        final HostRewardListener listener = new HostRewardListener();
        AdPOPcornLauncher.setClientRewardListener(game, listener);
        AdPOPcornLauncher.getAdPOPcornSDKVer2(game).tryToGetRewardItem();
        waitFor(() -> listener.items.size() == 2);
        assertEquals(List.of("rtid-1001", "rtid-1002"), listener.items);
    }

    @Test
    public void clientRewardListenerThatIsNotARewardListenerIsRefused() {
        try {
            // The listener implements only the callback interface, so the launcher's cast must
            // throw `ClassCastException`.
            AdPOPcornLauncher.setClientRewardListener(game, new IAdPOPcornRewardItemCallbackListener() {
            });
            fail("accepted");
        } catch (ClassCastException expected) {
            // as the launcher's comment says
        }
    }

    @Test
    public void clientRewardSwitchDecidesWhetherResumeAsksForRewards() {
        AdPOPcornSDKVer2.enableDetailLog = true;
        AdPOPcornSDKVer2 sdk = AdPOPcornLauncher.getAdPOPcornSDKVer2(game);
        // With client reward off, `onResume` must log no reward-server connection; with it on, the
        // connection line is logged during `onResume` itself, so no waiting is needed.
        sdk.activeClientReward(false);
        sdk.onResume();
        assertEquals(null, logged("IGAW_ADPOPCORN_CLIENT_REWARD", "CONNECT TO ADPOPCORN REWARD SERVER"));
        sdk.activeClientReward(true);
        sdk.onResume();
        assertTrue(logged("IGAW_ADPOPCORN_CLIENT_REWARD", "CONNECT TO ADPOPCORN REWARD SERVER") != null);
    }

    @Test
    public void popiconShowsAndATapOpensTheOfferWall() {
        ImageView popicon = new ImageView(game);
        popicon.setVisibility(View.GONE);
        // `showPopicon` must make the hidden view visible and give it a click that starts the
        // offer wall.
        AdPOPcornLauncher.showPopicon(game, popicon);
        assertEquals(View.VISIBLE, popicon.getVisibility());
        popicon.performClick();
        assertEquals(ApOfferWallActivity_NT.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unityPluginCompletesTheRewardItNames() throws Exception {
        AdServer.start(false);
        AdPOPcornSDKVer2.enableDetailLog = true;
        // The Unity flag is static and survives the singleton reset, so it is set back to false at
        // the end of the test.
        AdPOPcornLauncher.isUnityPlatfrom(true);
        assertTrue(APConstant.isUnity);
        // The first completion of `rtid-1001` succeeds with code 1; completing the same reward
        // again must fail with code 1100, since it is no longer pending.
        AdPOPcornLauncher.didGiveRewardItemForUnityPlugin(game, "cv-unity", "rtid-1001");
        waitFor(() -> logged("IGAW_ADPOPCORN_CLIENT_REWARD", "callback On Reward Completed true/Reward rtid-1001 completed/1") != null);
        AdPOPcornLauncher.didGiveRewardItemForUnityPlugin(game, "cv-unity", "rtid-1001");
        waitFor(() -> logged("IGAW_ADPOPCORN_CLIENT_REWARD", "callback On Reward Completed false/No pending reward rtid-1001/1100") != null);
        AdPOPcornLauncher.isUnityPlatfrom(false);
    }
}
