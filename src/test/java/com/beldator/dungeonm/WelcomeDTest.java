/*
 * Drives the WelcomeD activity under Robolectric and checks what it passes to the native engine
 * and to the ad, billing, sign-in, analytics and conversion code. The engine calls come from
 * ShadowWelcomeD.calls, a static list of strings in call order that is cleared before each test
 * builds a fresh activity. Work the activity posts to the main thread runs only when settle idles
 * the main looper, so most steps call it before asserting. Effects inside the libraries are read
 * back from log lines under one tag, split by a service prefix, through standIn.
 */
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
import com.unity3d.ads.android.UnityAds;
import com.vungle.publisher.VunglePub;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adserver.AdServer;

import org.cocos2dx.lib.ShadowWelcomeD;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        // The list is static and outlives each test, so it is cleared before the build; any engine
        // call made during create, start or resume stays visible to the test.
        ShadowWelcomeD.calls.clear();
        // setup drives create, start, postCreate, resume and visible, so the activity is fully
        // started when each test begins.
        controller = Robolectric.buildActivity(WelcomeD.class).setup();
        game = controller.get();
        settle();
    }

    /**
     * Runs every task queued on the paused main looper; without it, posted UI changes and
     * callbacks would not yet have happened when a test asserts.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keeps messages that start with the service name, a colon and a space, and returns the text
     * after that prefix, in log order; for "Billing: setup finished", 7 + 2 = 9 characters are
     * cut, leaving "setup finished".
     */
    private static List<String> standIn(String service) {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("stand-in")) {
            if (item.msg.startsWith(service + ": ")) {
                lines.add(item.msg.substring(service.length() + 2));
            }
        }
        return lines;
    }

    /**
     * With no arguments this is an empty list, which equals an empty ArrayList under List.equals.
     */
    private static List<String> calls(String... calls) {
        return Arrays.asList(calls);
    }

    @Test
    public void startAddsHiddenAdsLoadsBillingAndSignsIn() {
        assertEquals(View.GONE, game.adBannerView.getVisibility());
        assertEquals(View.GONE, game.imobileIconViewLayout.getVisibility());
        // Billing setup and the inventory query both finish during setup, in that order.
        assertEquals(calls("setup finished", "inventory queried"), standIn("Billing"));
        assertTrue(game._tapJoyConnectSuccess);
        assertTrue(game.getSignedIn());
        assertTrue(standIn("PlayGames").contains("quest update listener registered"));
        // Starting the activity makes no engine call at all.
        assertEquals(calls(), ShadowWelcomeD.calls);

        // Drives the rest of the lifecycle so that teardown runs to the end and the activity
        // reports itself destroyed.
        controller.pause().stop().destroy();
        assertTrue(game.isDestroyed());
    }

    @Test
    public void videoAdsPlayToTheirEndAndRewardOrSkip() throws Exception {
        assertEquals(1, game.getUnityAdsEnable());
        game.showUnityAds();
        game.showVungle();
        settle();
        // Each show call plays to the end and adds gems once; this direct call with true then
        // gives the third entry, nativeVideoSkip.
        game.onVideoCompleted("rewardedVideo", true);
        assertEquals(calls("nativeVideoAddGem()", "nativeVideoAddGem()", "nativeVideoSkip()"), ShadowWelcomeD.calls);

        // with neither network holding an ad, nothing plays
        Field fetched = UnityAds.class.getDeclaredField("fetched");
        // The static fetched field of UnityAds and the initialised field of the VunglePub
        // singleton are set to false by reflection; the count staying at 3 shows that neither show
        // call reached the engine.
        fetched.setAccessible(true);
        fetched.set(null, false);
        Field initialised = VunglePub.class.getDeclaredField("initialised");
        initialised.setAccessible(true);
        initialised.set(VunglePub.getInstance(), false);
        game.showUnityAds();
        game.showVungle();
        settle();
        assertEquals(3, ShadowWelcomeD.calls.size());
    }

    @Test
    public void bannerShowsAtTheTopOrBottomAndHides() {
        game.showAdMobBanner(1);
        settle();
        assertEquals(View.VISIBLE, game.adBannerView.getVisibility());
        // Masking with VERTICAL_GRAVITY_MASK ignores horizontal bits; argument 1 puts the banner
        // at the top and 0 puts it at the bottom.
        assertEquals(Gravity.TOP, game.adBannerViewLayout.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        game.showAdMobBanner(0);
        settle();
        assertEquals(Gravity.BOTTOM, game.adBannerViewLayout.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        game.hideAdMobBanner();
        settle();
        assertEquals(View.GONE, game.adBannerView.getVisibility());
    }

    @Test
    public void iconAdIsPlacedAtTheEnginesPositionAndHides() {
        int width = game.getWindow().getDecorView().getWidth();
        // The icon width in pixels is 114 scaled by densityDpi / 240, so at 240 dpi it is 114 px.
        float iconWidth = game.getResources().getDisplayMetrics().densityDpi * 114 / 240.0f;
        game.showIconAd(300, 960);
        settle();
        assertEquals(View.VISIBLE, game.imobileIconViewLayout.getVisibility());
        // The engine's x of 300 on a 960-wide layout is scaled to the screen width and moved left
        // by one icon width; a width of 480 and an icon width of 114 give (int)(150 - 114) = 36.
        assertEquals((int) (width * 300 / 960.0f - iconWidth), game.imobileIconViewLayout.getX(), 0);
        // getIconAdW turns the icon width back into engine units: 960 * 114 / 480 = 228 for the
        // same numbers.
        assertEquals((int) (960 * iconWidth / width), game.getIconAdW(960));
        game.hideIconAd();
        settle();
        assertEquals(View.GONE, game.imobileIconViewLayout.getVisibility());
    }

    @Test
    public void tapjoyPointsReachTheEngineOnlyAfterLoginAndWhilePaid() {
        // Points that arrive before setLoginFlagTrue never reach the engine; after it, two
        // identical 7-point updates give a single nativeGetGemTapjoy(7).
        game.callTapjoy();
        game.getUpdatePoints("Gems", 7);
        assertEquals(calls(), ShadowWelcomeD.calls);
        game.setLoginFlagTrue();
        game.getUpdatePoints("Gems", 7);
        game.getUpdatePoints("Gems", 7);
        assertEquals(calls("nativeGetGemTapjoy(7)"), ShadowWelcomeD.calls);
    }

    @Test
    public void offerWallOpensAndShowsTheSdksErrorWithoutItsServer() throws InterruptedException {
        // With the ad server stopped the offer wall's request fails, so the test polls up to 100
        // times, 50 ms apart (about 5 seconds), for the error text to show in the wall's views.
        AdServer.stop();
        game.callPopcorn();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(ApOfferWallActivity_NT.class.getName(), intent.getComponent().getClassName());
        ApOfferWallActivity_NT wall = Robolectric.buildActivity(ApOfferWallActivity_NT.class, intent).setup().get();
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < 100 && !texts.contains("Server error has occurred."); i++) {
            Thread.sleep(50);
            settle();
            texts.clear();
            collectTexts(wall.getWindow().getDecorView(), texts);
        }
        assertTrue(texts.toString(), texts.contains("Server error has occurred."));
    }

    /**
     * Walks the view tree depth first and adds the text of each visible TextView; only the view's
     * own visibility is checked, so children of a hidden group are still collected.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof android.widget.TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectTexts(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void metapsOfferWallRewardReachesTheEngineOnceBackInTheGame() {
        game.callMetaps();
        assertEquals("net.metaps.sdk.WallActivity", shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // The first resume after the wall shows the reward toast, and after a second resume the
        // engine has received exactly one nativeGetGem(5).
        controller.pause().resume();
        assertEquals("5Gem Get!", ShadowToast.getTextOfLatestToast());
        controller.pause().resume();
        assertEquals(calls("nativeGetGem(5)"), ShadowWelcomeD.calls);
    }

    @Test
    public void sponsorpayPaysWhatItsOfferWallEarnedOnTheNextRequestOnce() {
        // The first request reports 0 gems and opens the offer wall; the second pays the 20 that
        // the wall earned, so the engine sees 0 and then 20.
        game.callSponsorpay();
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Response From Currency Server", shadowOf(dialog).getTitle());
        assertEquals("com.sponsorpay.publisher.ofw.SPOfferWallActivity",
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        game.callSponsorpay();
        settle();
        assertEquals("Get Gems: 20.0\n\n", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        assertEquals(calls("nativeGetGem(0)", "nativeGetGem(20)"), ShadowWelcomeD.calls);
    }

    @Test
    public void unpaidPurchaseLetsTheGameGoOnAndAnUnknownProductAsksForLogin() {
        // Product 0 with no owned purchase only frees the game through nativeIAPCanTouch; product
        // 9 makes the activity ask for a login.
        game.callInApp(0);
        settle();
        assertEquals(calls("nativeIAPCanTouch()"), ShadowWelcomeD.calls);
        game.callInApp(9);
        settle();
        assertEquals("Please log in to your Google account", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidPurchaseIsConsumedAndItsReceiptSent() {
        // With the purchase owned, callInApp(0) sends the receipt, the product id and then
        // nativeSendData, and consumes the purchase.
        IabHelper.ownPurchase(new Purchase("com.beldator.dungeonm.1", ""));
        game.callInApp(0);
        settle();
        assertEquals(calls("nativeSetReceipt(7b7d)", "nativeSetProductId(com.beldator.dungeonm.1)", "nativeSendData()"),
                ShadowWelcomeD.calls);
        assertTrue(standIn("Billing").contains("consume com.beldator.dungeonm.1"));
    }

    @Test
    public void purchaseOwnedAtStartIsConsumed() {
        // The purchase is consumed when a second activity starts, so product 1 then has nothing to
        // deliver and only nativeIAPCanTouch is called.
        IabHelper.ownPurchase(new Purchase("com.beldator.dungeonm.5", ""));
        Robolectric.buildActivity(WelcomeD.class).setup();
        settle();
        assertTrue(standIn("Billing").contains("consume com.beldator.dungeonm.5"));
        game.callInApp(1);
        settle();
        assertEquals(calls("nativeIAPCanTouch()"), ShadowWelcomeD.calls);
    }

    @Test
    public void yesNoBoxExitsTheGameOnYesOnly() {
        // showYesNoBox is static; pressing No leaves the engine alone, and only Yes calls
        // nativeExitGame.
        WelcomeD.showYesNoBox("Exit", "Quit the game?", "Yes", "No");
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Quit the game?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(calls(), ShadowWelcomeD.calls);
        WelcomeD.showYesNoBox("Exit", "Quit the game?", "Yes", "No");
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(calls("nativeExitGame()"), ShadowWelcomeD.calls);
    }

    @Test
    public void yesNoBoxWithoutNoButtonShowsOneButton() {
        // The literal donotusenobutton as the No label means there is no negative button, or one
        // that is not visible.
        WelcomeD.showYesNoBox("Notice", "Saved.", "OK", "donotusenobutton");
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        Button no = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(no == null || no.getVisibility() != View.VISIBLE);
    }

    @Test
    public void waitDialogOpensAndCloses() {
        game.startDialog();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        game.endDialog();
        settle();
        assertFalse(dialog.isShowing());
    }

    @Test
    @Config(qualifiers = "ja-land")
    public void eelineSendsConversionsOnJapaneseDevices() {
        assertEquals(calls("active user"), standIn("EELine"));
        game.initEELine();
        game.setUserId(42);
        game.sendEELineFirstData();
        game.sendEELineTutorialEndData();
        game.sendEELineLv3();
        game.sendEELineMoneyData(300);
        settle();
        assertEquals(calls("active user", "initialised", "conversion 0 for user 42", "conversion 1 for user 42",
                "conversion 3 for user 42", "conversion 2 for user 42, money 300"), standIn("EELine"));
    }

    @Test
    public void eelineSendsNothingElsewhere() {
        game.initEELine();
        game.sendEELineFirstData();
        game.sendEELineMoneyData(300);
        settle();
        assertEquals(calls(), standIn("EELine"));
    }

    @Test
    public void analyticsEventsAndAdbrixActivitiesAreRecorded() {
        game.CallGAWin(3);
        game.CallGAIAPR1(7);
        game.CallGATutorial(2);
        // subList(1, 4) skips the first Analytics line, which is not one of these three hits.
        assertEquals(calls("hit {&ea=Battle_Win, &ec=Battle, &el=UserLevel, &ev=3, &t=event}",
                "hit {&ea=Call_IAP1_SUCCESS, &ec=User, &el=UserLevel, &ev=7, &t=event}",
                "hit {&ea=Tutorial_Success, &ec=User, &el=2, &ev=null, &t=event}"),
                standIn("Analytics").subList(1, 4));
        assertEquals(calls("retention Battle_Win_3", "retention inapp_0199_7", "buy total_inapp_0199",
                "firstTimeExperience Tutorial_Success_2"), standIn("Adbrix"));
    }

    @Test
    public void questCompletedAtItsGoalIsClaimedAndRewarded() {
        // Progress 4 falls short of the goal, and the next step reaches it, giving a card and 3
        // gems; one more step adds nothing, so the list stays at two calls.
        game.IncreaseQuest("event_summon", 4);
        settle();
        assertEquals(calls(), ShadowWelcomeD.calls);
        game.IncreaseQuest("event_summon", 1);
        settle();
        assertEquals(calls("nativeAddCard(12)", "nativeAddGem(3)"), ShadowWelcomeD.calls);
        assertEquals("Congratulations, you got 3Gem", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast("You successfully completed quest Summoner"));
        game.IncreaseQuest("event_summon", 1);
        settle();
        assertEquals(2, ShadowWelcomeD.calls.size());
    }

    @Test
    public void questsScreenNeedsSignIn() {
        // The started, signed-in activity opens the quests screen; one built with create only is
        // not signed in and shows a toast instead.
        game.showQuests();
        assertEquals("com.google.android.gms.games.SHOW_QUESTS", shadowOf(game).getNextStartedActivity().getAction());
        WelcomeD notStarted = Robolectric.buildActivity(WelcomeD.class).create().get();
        notStarted.showQuests();
        settle();
        assertNull(shadowOf(notStarted).getNextStartedActivity());
        assertEquals("Fail showing quest or need sign in.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storeAndUpdatePagesOpenAndTheVersionIsKnown() {
        game.callweb();
        assertEquals("market://details?id=com.beldator.dungeonm", shadowOf(game).getNextStartedActivity().getDataString());
        game.callappupdatepage("https://example.com/update");
        assertEquals("https://example.com/update", shadowOf(game).getNextStartedActivity().getDataString());
        assertEquals("1.0", game.getAppVersion());
    }

    @Test
    public void deviceFactsForTheEngine() throws InterruptedException {
        // getTimeOffset is the default zone's raw offset in whole hours, cut toward zero, so +5:30
        // gives 19800000 / 3600000 = 5.
        assertEquals(-1, game.getCurrentLocale());
        assertEquals(java.util.TimeZone.getDefault().getRawOffset() / 3600000, game.getTimeOffset());
        assertEquals(game, WelcomeD.cppCall());
        // The device id is filled in later, so it is polled up to 100 times, 20 ms apart.
        for (int i = 0; i < 100 && WelcomeD.getAndDeviceId().isEmpty(); i++) {
            Thread.sleep(20);
            settle();
        }
        assertNotNull(WelcomeD.getAndDeviceId());
        assertFalse(WelcomeD.getAndDeviceId().isEmpty());
    }

    @Test
    @Config(qualifiers = "zh-rCN-land")
    public void simplifiedChineseIsItsOwnLocale() {
        assertEquals(14, game.getCurrentLocale());
    }
}
