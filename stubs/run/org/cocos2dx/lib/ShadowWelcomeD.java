// Stand-in for the game's C++ side (native library "game", not in this repository): a
// Robolectric shadow of WelcomeD whose twelve natives record each call, name and arguments, and
// print it, e.g. "engine <- nativeGetGem(5)". Tests read the record; a run reads the print.
package org.cocos2dx.lib;

import com.beldator.dungeonm.WelcomeD;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(WelcomeD.class)
public class ShadowWelcomeD extends ShadowActivity {
    /** Every native call so far, as "name(arguments)". */
    public static final List<String> calls = new ArrayList<String>();

    private static void record(String call) {
        synchronized (calls) {
            calls.add(call);
        }
        System.out.println("engine <- " + call);
    }

    @Implementation
    protected static void nativeSetReceipt(String receipt) {
        record("nativeSetReceipt(" + receipt + ")");
    }

    @Implementation
    protected static void nativeSetProductId(String productId) {
        record("nativeSetProductId(" + productId + ")");
    }

    @Implementation
    protected static void nativeSendData() {
        record("nativeSendData()");
    }

    @Implementation
    protected static void nativeIAPCanTouch() {
        record("nativeIAPCanTouch()");
    }

    @Implementation
    protected static void nativeExitGame() {
        record("nativeExitGame()");
    }

    @Implementation
    protected static void nativeGetGem(int gemAmount) {
        record("nativeGetGem(" + gemAmount + ")");
    }

    @Implementation
    protected static void nativeAddGem(int gemAmount) {
        record("nativeAddGem(" + gemAmount + ")");
    }

    @Implementation
    protected static void nativeGetGemTapjoy(int gemAmount) {
        record("nativeGetGemTapjoy(" + gemAmount + ")");
    }

    @Implementation
    protected static void nativeAddCard(int monsterCardId) {
        record("nativeAddCard(" + monsterCardId + ")");
    }

    @Implementation
    protected static void nativeAddMoney(int moneyAmount) {
        record("nativeAddMoney(" + moneyAmount + ")");
    }

    @Implementation
    protected static void nativeVideoSkip() {
        record("nativeVideoSkip()");
    }

    @Implementation
    protected static void nativeVideoAddGem() {
        record("nativeVideoAddGem()");
    }
}
