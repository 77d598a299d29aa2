/*
 * Drives the SDK's offer wall, dialogs, bridge screens, banners, coupon box and client rewards
 * from the game's activity under Robolectric, with an `AdServer` answering the SDK's requests.
 * Each test starts the server, drops the SDK singleton and rebuilds the game, so every test gets
 * fresh SDK state. Robolectric records started activities instead of running them, so tests take
 * the recorded intent and build the next screen themselves. Work on background threads is awaited
 * by polling: `waitFor` sleeps and then idles the main looper until the visible texts, dialogs,
 * toasts or log lines match.
 */
package com.igaworks.adpopcorn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beldator.dungeonm.WelcomeD;
import com.igaworks.adpopcorn.activity.ApBridgeActivity;
import com.igaworks.adpopcorn.activity.ApBridgeActivity_NT;
import com.igaworks.adpopcorn.activity.ApOfferWallActivity_NT;
import com.igaworks.adpopcorn.activity.popup.APCampaignLandDialog;
import com.igaworks.adpopcorn.activity.popup.APDialogCreator;
import com.igaworks.adpopcorn.activity.popup.APSocialDetailLandDialog;
import com.igaworks.adpopcorn.cores.AdPOPcornSDKVer2;
import com.igaworks.adpopcorn.cores.campaign.APAsyncTaskController;
import com.igaworks.adpopcorn.cores.common.APConfiguration;
import com.igaworks.adpopcorn.cores.common.APListImageDownloader;
import com.igaworks.adpopcorn.interfaces.AdPOPcornLauncher;
import com.igaworks.impl.CommonFrameworkImpl;
import com.igaworks.interfaces.IgawRewardItem;
import com.igaworks.interfaces.IgawRewardItemEventListener;

import adserver.AdServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.cocos2dx.lib.ShadowWelcomeD;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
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

/** The offer wall and the SDK's other screens, from the game, against the ad-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {
    /**
     * Handle from `AdServer.start`; tests use it to replace the answer of one endpoint before the
     * SDK asks for it.
     */
    private AdServer server;
    /**
     * Host activity, rebuilt before every test; the offer wall and the SDK screens are opened from
     * it.
     */
    private WelcomeD game;

    /**
     * Order matters: the server must be up and the singleton gone before the game is built, so
     * that any SDK the game creates while starting is new and can reach the server. Clearing
     * `ShadowWelcomeD.calls` keeps native calls from earlier tests out of the reward assertions.
     */
    @Before
    public void start() throws Exception {
        server = AdServer.start(false);
        ShadowWelcomeD.calls.clear();
        forgetSdk();
        game = Robolectric.buildActivity(WelcomeD.class).setup().get();
        settle();
    }

    /**
     * The server and the static log switch both outlive a test, so they are reset here even when
     * the test failed.
     */
    @After
    public void stopServer() {
        AdServer.stop();
        AdPOPcornSDKVer2.enableDetailLog = false;
    }

    /** The SDK is a process-wide singleton; the next call to its getter builds it anew, in this test's locale. */
    private static void forgetSdk() throws Exception {
        // The field is static, so `set(null, null)` clears it without an instance; `setAccessible`
        // allows the write whatever the field's declared access.
        Field instance = AdPOPcornSDKVer2.class.getDeclaredField("adpopcornSDKInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Runs every task already due on the main looper. Callbacks posted by the SDK's background
     * work only reach views, dialogs and toasts after this.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 300 times with a 50 ms sleep and a looper idle each time, so it gives up after
     * roughly 15 s plus idle time. The final `condition.call()` runs again so that a condition
     * that only turns true on the last idle still passes.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(50);
            settle();
        }
        assertTrue("waited in vain", condition.call());
    }

    /**
     * `callPopcorn` only makes the game ask for the offer wall; the recorded intent is then built
     * and taken to resumed with `setup`. Returning the controller lets tests pause, stop or
     * destroy the wall later.
     */
    private ActivityController<ApOfferWallActivity_NT> launchOfferWall() {
        game.callPopcorn();
        return Robolectric.buildActivity(ApOfferWallActivity_NT.class, shadowOf(game).getNextStartedActivity()).setup();
    }

    private ApOfferWallActivity_NT openOfferWall() {
        return launchOfferWall().get();
    }

    /**
     * Depth-first, pre-order list of the text of every visible `TextView` under the view, used
     * both for assertions and for failure messages.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        return texts;
    }

    /**
     * A view that is `INVISIBLE` or `GONE` is skipped together with its whole subtree, so hidden
     * tabs and hidden dialog parts never count as shown.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Returns the first visible `TextView` in depth-first order whose text equals `text` exactly,
     * or null; like `collect`, it never looks inside a hidden subtree.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing the text, or its nearest parent that takes taps. */
    private static void tap(View root, String text) {
        // The failure message lists every visible text, which shows at once whether the screen had
        // not loaded yet or the label differs.
        View view = find(root, text);
        assertNotNull("nothing shows " + text + " in " + texts(root), view);
        // A label inside a list row usually has no listener of its own; the climb stops at the
        // row, whose parent is the `AdapterView`, and a click on a row view reaches the list's
        // item handling. Precondition: some ancestor qualifies before the climb reaches the decor
        // view, whose parent is not a `View`.
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Click handlers often post dialogs or screen changes, so the looper is idled before the
        // caller inspects the result.
        settle();
    }

    /**
     * The decor view is the root of the whole window, so searches cover the action bar and other
     * window content as well as the activity's content view.
     */
    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Reads the most recently created dialog, which is the one a preceding tap opened.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void offerWallListsTheCampaignsInLandscapeWithTheHotDealBanner() throws Exception {
        // "Dragon Rider" showing is the sign that the campaign list has loaded; the other checks
        // run only after it appears.
        final ApOfferWallActivity_NT wall = openOfferWall();
        waitFor(() -> texts(screen(wall)).contains("Dragon Rider"));
        List<String> texts = texts(screen(wall));
        assertTrue(texts.toString(), texts.containsAll(List.of("Offerwall", "Coffee Survey", "Gem")));
        assertEquals(View.VISIBLE, screen(wall).findViewById(101).getVisibility());
        assertEquals("the device's data goes over TLS", 1, logged("IGAW_QA", "ApGetCampaignListTask: URL for getCampaignList : https://"));
    }

    @Test
    public void offerWallListsTheCampaignsWithoutPhoneStatePermission() throws Exception {
        // The permission is revoked on the first game's telephony service, and only then are the
        // SDK and the game rebuilt, so the SDK is created without the permission.
        shadowOf(game.getSystemService(android.telephony.TelephonyManager.class)).setReadPhoneStatePermission(false);
        forgetSdk();
        game = Robolectric.buildActivity(WelcomeD.class).setup().get();
        final ApOfferWallActivity_NT wall = openOfferWall();
        waitFor(() -> texts(screen(wall)).contains("Dragon Rider"));
    }

    @Test
    @Config(qualifiers = "zh-rHK-land")
    public void offerWallSpeaksSimplifiedChineseInOtherChineseRegions() throws Exception {
        final ApOfferWallActivity_NT wall = openOfferWall();
        waitFor(() -> texts(screen(wall)).containsAll(List.of("活动", "参加广告", "邀请朋友", "Dragon Rider")));
    }

    @Test
    @Config(qualifiers = "port")
    public void portraitRowsEachDrawTheirOwnRewardBorder() throws Exception {
        // A drawable keeps a single callback view, so a background shared by several rows would
        // point back at only one of them. The size check makes sure more than one row was really
        // compared.
        final ApOfferWallActivity_NT wall = openOfferWall();
        waitFor(() -> texts(screen(wall)).contains("Dragon Rider"));
        List<View> bordered = new ArrayList<View>();
        collectBordered(findOfType(screen(wall), ListView.class), bordered);
        assertTrue(bordered.toString(), bordered.size() > 1);
        for (View view : bordered) {
            assertSame(view, view.getBackground().getCallback());
        }
    }

    /**
     * Unlike `collect`, this walks hidden views too and tests each view's own background; the loop
     * condition re-checks `ViewGroup` so leaf views stop at once.
     */
    private static void collectBordered(View view, List<View> bordered) {
        if (view.getBackground() instanceof GradientDrawable) {
            bordered.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectBordered(((ViewGroup) view).getChildAt(i), bordered);
        }
    }

    @Test
    public void recycledRowKeepsTheImageOfItsNewCampaign() throws Exception {
        // Two URLs loaded into one `ImageView`, as a list row reused for another campaign would
        // be. The earlier one is taken out of the cache so it must download, and the later one is
        // put in with a 4×4 bitmap so it resolves at once.
        final String earlier = "http://contents.adnet.example/images/recycled_row.png";
        String later = "http://contents.adnet.example/images/recycled_row_cached.png";
        Bitmap cached = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        APListImageDownloader.mImageCache.remove(earlier);
        APListImageDownloader.mImageCache.put(later, cached);
        ImageView row = new ImageView(game);
        APListImageDownloader.download(earlier, row, false);
        APListImageDownloader.download(later, row, false);
        // The earlier URL reaching the cache means its download has finished; the row must still
        // show the later bitmap, so the late result did not overwrite the newer request.
        waitFor(() -> APListImageDownloader.mImageCache.containsKey(earlier));
        assertSame(cached, ((BitmapDrawable) row.getDrawable()).getBitmap());
    }

    @Test
    public void campaignsWithoutRewardItemsLeaveTheOthersListed() throws Exception {
        // Starts from the server's usual answers in `stubs/adserver.json` and gives the first
        // campaign of each list an empty `Items` array, then serves both edited lists.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/adserver.json")), StandardCharsets.UTF_8));
        for (String list : new String[] {"campaignList", "promotingList"}) {
            data.getJSONObject(list).getJSONArray("Campaigns").getJSONObject(0).put("Items", new JSONArray());
        }
        server.override("GetCampaignDataByEncodedQueryVer2", data.getJSONObject("campaignList").toString());
        server.override("GetPromotingCampaignDataByEncodedQuery", data.getJSONObject("promotingList").toString());
        final ApOfferWallActivity_NT wall = openOfferWall();
        waitFor(() -> texts(screen(wall)).contains("Dragon Rider"));
        // The second tab still has to list its campaigns, so one campaign without items affects
        // neither list.
        tap(screen(wall), "Invite offer");
        waitFor(() -> texts(screen(wall)).contains("Share a coupon"));
    }

    @Test
    public void requestListenerThatSendsAgainFromItsCallbackHearsTheNewAnswer() throws Exception {
        final APAsyncTaskController controller = new APAsyncTaskController(game);
        final List<String> heard = new ArrayList<String>();
        final String url = APConfiguration.Route.GET_SOCIAL_CAMPAIGN_DETAIL_LIVE;
        // The listener sends a second request from inside its own callback; both answers must
        // arrive, in the order first and then retry.
        controller.sendRequest(APAsyncTaskController.GET_SOCIAL_CAMPAIGN_DETAIL, url, "auth-invite", (type, result) -> {
            heard.add("first");
            controller.sendRequest(APAsyncTaskController.GET_SOCIAL_CAMPAIGN_DETAIL, url, "auth-invite", (again, retried) -> heard.add("retry"));
        });
        waitFor(() -> heard.equals(List.of("first", "retry")));
    }

    @Test
    public void installCampaignOpensTheNativeBridgeAndItsStorePage() throws Exception {
        final ApOfferWallActivity_NT wall = openOfferWall();
        waitFor(() -> texts(screen(wall)).contains("Dragon Rider"));
        // Tapping the row opens the land dialog with the campaign's description; "Participate"
        // then starts the native bridge activity.
        tap(screen(wall), "Dragon Rider");
        assertTrue(ShadowDialog.getLatestDialog() instanceof APCampaignLandDialog);
        assertTrue(texts(dialog()).contains("A flying action game. Install it and open it once."));
        tap(dialog(), "Participate");
        Intent intent = shadowOf(wall).getNextStartedActivity();
        assertEquals(ApBridgeActivity_NT.class.getName(), intent.getComponent().getClassName());
        // The intent must carry `badgeType` 7; the default 0 passed here makes a missing extra
        // fail the check.
        assertEquals(7, intent.getIntExtra("badgeType", 0));
        ApBridgeActivity_NT bridge = Robolectric.buildActivity(ApBridgeActivity_NT.class, intent).setup().get();
        assertTrue(texts(screen(bridge)).containsAll(List.of("Dragon Rider", "Gem x 30")));
        tap(screen(bridge), "Download now!");
        assertEquals("market://details?id=com.example.dragonrider", shadowOf(bridge).getNextStartedActivity().getDataString());
    }

    @Test
    public void webBridgeCampaignOpensItsPageAndLeavingTellsTheGame() throws Exception {
        // The controller is kept so the wall can be destroyed at the end and its close callback
        // checked.
        ActivityController<ApOfferWallActivity_NT> controller = launchOfferWall();
        final ApOfferWallActivity_NT wall = controller.get();
        waitFor(() -> texts(screen(wall)).contains("Coffee Survey"));
        tap(screen(wall), "Coffee Survey");
        tap(dialog(), "Participate");
        Intent intent = shadowOf(wall).getNextStartedActivity();
        assertEquals(ApBridgeActivity.class.getName(), intent.getComponent().getClassName());
        ApBridgeActivity page = Robolectric.buildActivity(ApBridgeActivity.class, intent).setup().get();
        // The web bridge's `WebView` must load the campaign's live page carrying the campaign's
        // auth value.
        String url = shadowOf(findOfType(screen(page), WebView.class)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://live.adnet.example/bridge/web_survey?auth=auth-web-survey"));

        // Taking the wall through pause, stop and destroy must log the close callback exactly
        // once.
        controller.pause().stop().destroy();
        assertEquals(1, logged("IGAW_QA", "called onClosedOfferWallPage"));
    }

    /**
     * Returns the view itself or the first descendant in depth-first order that is an instance of
     * `type`, or null; visibility is not checked, unlike `find`.
     */
    private static <T extends View> T findOfType(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findOfType(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Counts the lines logged so far under `tag` whose message starts with `message`; the count
     * covers the whole test, including lines from earlier steps.
     */
    private static int logged(String tag, String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(message)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void promotingCampaignDetailCopiesInstallsAndShowsTheRanking() throws Exception {
        final ApOfferWallActivity_NT wall = openOfferWall();
        // The tab is tapped without waiting for the list, because the tab label shows before the
        // campaigns load.
        tap(screen(wall), "Invite offer");
        waitFor(() -> texts(screen(wall)).contains("Invite your friends"));
        tap(screen(wall), "Invite your friends");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof APSocialDetailLandDialog);
        // "Copy" must show the toast and put the invite code on the clipboard; "Install" must
        // start the campaign's tracking URL.
        tap(dialog(), "Copy");
        assertEquals("Contents copied.", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) wall.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString().contains("INVITE-7F3K"));
        tap(dialog(), "Install");
        assertEquals("http://live.adnet.example/track/invite?auth=auth-invite", shadowOf(wall).getNextStartedActivity().getDataString());
        // "Reward for Rank" opens the ranking part of the dialog, and "View rank" fetches the rank
        // and shows it in an `AlertDialog`.
        tap(dialog(), "Reward for Rank");
        tap(dialog(), "View rank");
        // The check reads the latest dialog's message each time, so it passes only once that
        // `AlertDialog` is showing with the exact ranking sentence.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && "You are 3rd of 12 friends with 2 invites.".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
    }

    @Test
    public void pendingClientRewardsAreGivenOnceAndCompleted() throws Exception {
        // The detail log must be on, because the completion lines counted below are written only
        // then.
        AdPOPcornSDKVer2.enableDetailLog = true;
        // The wrapper passes reward info on to the game's own listener, so the game still grants
        // the items through its native call, and it also records every completion key the SDK
        // reports.
        final IgawRewardItemEventListener gameListener = CommonFrameworkImpl.getClientRewardListener();
        final Set<String> completed = new HashSet<String>();
        AdPOPcornSDKVer2.getAdPOPcornSDKInstance(game).setRewardItemCallbackListener(new IgawRewardItemEventListener() {
            public void onGetRewardInfo(boolean isSuccess, String resultMsg, IgawRewardItem[] rewardItems) {
                gameListener.onGetRewardInfo(isSuccess, resultMsg, rewardItems);
            }

            public void onDidGiveRewardItemResult(boolean isSuccess, String resultMsg, int resultCode, String completeRewardKey) {
                completed.add(completeRewardKey);
            }
        });
        ActivityController<ApOfferWallActivity_NT> wall = launchOfferWall();
        // Two completion lines mean both pending rewards were given and completed; the native
        // calls must come in the order 30 and then 10.
        waitFor(() -> logged("IGAW_ADPOPCORN_CLIENT_REWARD", "callback On Reward Completed true") == 2);
        assertEquals(List.of("nativeGetGem(30)", "nativeGetGem(10)"), ShadowWelcomeD.calls);
        assertEquals(Set.of("rtid-1001", "rtid-1002"), completed);
        // Pause then resume makes the SDK fetch rewards again; the fetch count includes the first
        // one, hence at least 2 across both tags.
        wall.pause().resume();
        waitFor(() -> logged("IGAW_ADPOPCORN", "CONNECT TO ADPOPCORN REWARD SERVER") + logged("IGAW_ADPOPCORN_CLIENT_REWARD", "CONNECT TO ADPOPCORN REWARD SERVER") >= 2);
        // The extra 300 ms and idle give any second grant time to reach the game; the call count
        // must stay at 2, so completed rewards are not granted again.
        Thread.sleep(300);
        settle();
        assertEquals(2, ShadowWelcomeD.calls.size());
    }

    @Test
    public void promotionEventShowsItsCampaignOrTheCannotJoinNotice() throws Exception {
        // The first request shows the event's detail dialog; then the in-house promotion endpoint
        // is made to answer `Result` false.
        AdPOPcornLauncher.getAdPOPcornSDKVer2(game).openPromotionEvent(game);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof APSocialDetailLandDialog);
        assertTrue(texts(dialog()).contains("December invitation event"));
        server.override("GetInHousePromotingCampaignDataByEncodedQuery", "{\"Result\":false,\"ResultCode\":1000}");
        // The same call after the failed answer must show the no-campaign toast instead of a
        // dialog.
        AdPOPcornLauncher.getAdPOPcornSDKVer2(game).openPromotionEvent(game);
        waitFor(() -> "There are no available campaigns.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void openBannerOpensTheNativeBridgeOrItsPageOrTellsWhyNot() throws Exception {
        // The banner is resolved by a request, so the started activity is awaited. A keyed install
        // campaign opens the native bridge with its name and tracking URL.
        IgawAdpopcornExtension.openBanner(game, "cpi_dragon");
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(ApBridgeActivity_NT.class.getName(), intent.getComponent().getClassName());
        assertEquals("Dragon Rider", intent.getStringExtra("campaignName"));
        assertEquals("http://live.adnet.example/track/cpi_dragon", intent.getStringExtra("trackingUrl"));

        // Without a key the banner is a web event; it opens the web bridge with the event's link
        // URL.
        AdPOPcornLauncher.openBanner(game);
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        intent = shadowOf(game).getNextStartedActivity();
        assertEquals(ApBridgeActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("adpopcorn_link_url").startsWith("http://live.adnet.example/event/winter"));

        // An ended event shows the no-campaign toast, and `joined_event` shows a different notice,
        // matched by its start only.
        IgawAdpopcornExtension.openBanner(game, "ended_event");
        waitFor(() -> "There are no available campaigns.".equals(ShadowToast.getTextOfLatestToast()));
        IgawAdpopcornExtension.openBanner(game, "joined_event");
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("이미 참여하셨거나"));
    }

    @Test
    public void couponBoxLoadsTheCouponPageWithTheQueryAndColour() {
        // No waiting is needed: the dialog and its page load are checked right after the call
        // returns. The URL must start with the coupon page and its query parameter and end with
        // the `color` parameter.
        IgawAdpopcornExtension.openCouponBox(game);
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box instanceof APDialogCreator.CouponBoxDialog);
        String url = shadowOf(findOfType(box.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://coupon.example/adpopcorn/2/Web/contents/view/Coupon?queryString="));
        assertTrue(url, url.endsWith("&color=ff0000ff"));
    }

    @Test
    public void campaignListThatIsNotJsonShowsTheServerErrorText() throws Exception {
        // A body that is not JSON must give the server-error text, not a network error.
        server.override("GetCampaignDataByEncodedQueryVer2", "<html>busy</html>");
        final ApOfferWallActivity_NT wall = openOfferWall();
        waitFor(() -> texts(screen(wall)).contains("Server error has occurred."));
    }

    @Test
    public void serverThatDoesNotAnswerShowsTheNetworkErrorText() throws Exception {
        // The server is stopped and a bare socket takes local port 443 in its place. It accepts
        // one connection and sends nothing for 15 seconds, so the wall's network-error text must
        // come from the SDK giving up on its own.
        AdServer.stop();
        try (ServerSocket silent = new ServerSocket()) {
            // `bind` fails with an `IOException` if the port is still held, which fails the test
            // before the wall opens.
            silent.bind(new InetSocketAddress("127.0.0.1", 443));
            new Thread(() -> {
                try {
                    Socket accepted = silent.accept();
                    Thread.sleep(15000);
                    accepted.close();
                } catch (IOException | InterruptedException e) {
                    // the test is over
                }
            }).start();
            final ApOfferWallActivity_NT wall = openOfferWall();
            waitFor(() -> texts(screen(wall)).contains("Network error occurred. Please check your network connection."));
        }
    }
}
