// Stand-in for the C++ engine and the player's finger: starts WelcomeD under Robolectric and reads
// lines from standard input. "method args" calls a public WelcomeD method as the engine does (on
// the engine's thread; the SDK callbacks that WelcomeD implements on the UI thread);
// "Class.method args" calls a public static method of the app's classes (a Context argument gets
// the current screen; for a View argument a word names a new, hidden image view on it, which
// `click WORD` taps; an instance method is called on the
// instance that the class's static getter gives). "click TEXT" taps a view or dialog
// button, "back" presses back (or leaves another app's screen that an intent opened), "quit"
// ends. After each line it prints what became visible. The ad-server stand-in serves meanwhile.
package org.cocos2dx.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldator.dungeonm.WelcomeD;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartConsole {
    private static final String[] PACKAGES = {"com.beldator.dungeonm.", "com.igaworks.adpopcorn.",
            "com.igaworks.adpopcorn.interfaces.", "com.igaworks.adpopcorn.cores.", "com.igaworks."};

    /** A first argument gives the device's qualifiers, e.g. "ja" for a Japanese phone. */
    public static void main(String[] args) throws Exception {
        adserver.AdServer.start(true);
        if (args.length > 0) {
            System.setProperty("start.qualifiers", args[0]);
        }
        System.exit(JUnitCore.runClasses(StartConsole.class).wasSuccessful() ? 0 : 1);
    }

    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<ActivityController<? extends Activity>>();
    private final ExecutorService engineThread = Executors.newSingleThreadExecutor(r -> new Thread(r, "GLThread"));
    private final Map<View, Integer> visibility = new IdentityHashMap<View, Integer>();
    private int toastsSeen;
    private int dialogsSeen;
    /** Another app's screen (or an SDK screen not built here) shows over the current one. */
    private boolean outside;

    @Test
    public void run() throws Exception {
        ShadowLog.stream = new PrintStream(new OutputStream() {
            private final StringBuilder line = new StringBuilder();

            @Override
            public synchronized void write(int b) {
                if (b != '\n') {
                    line.append((char) b);
                    return;
                }
                int at = line.indexOf("/stand-in: ");
                if (at >= 0) {
                    System.out.println("  " + line.substring(at + 11));
                }
                line.setLength(0);
            }
        }, true);
        if (System.getProperty("start.qualifiers") != null) {
            RuntimeEnvironment.setQualifiers("+" + System.getProperty("start.qualifiers"));
        }
        System.out.println("starting WelcomeD");
        launch(Robolectric.buildActivity(WelcomeD.class));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            if (line.equals("quit")) {
                break;
            }
            try {
                command(line);
            } catch (Throwable e) {
                Throwable cause = e;
                while ((cause instanceof InvocationTargetException || cause instanceof ExecutionException) && cause.getCause() != null) {
                    cause = cause.getCause();
                }
                System.out.println("error: " + cause);
            }
            settle();
            if (screens.isEmpty()) {
                System.out.println("the game has closed");
                break;
            }
            report();
        }
        while (!screens.isEmpty()) {
            ActivityController<? extends Activity> top = screens.pop();
            (outside ? top : top.pause().stop()).destroy();
            outside = false;
            System.out.println("destroyed " + top.get().getClass().getSimpleName());
        }
        settle();
        engineThread.shutdownNow();
    }

    private Activity current() {
        return screens.peek().get();
    }

    private void launch(ActivityController<? extends Activity> controller) throws InterruptedException {
        if (!screens.isEmpty()) {
            screens.peek().pause().stop();
        }
        screens.push(controller);
        controller.setup();
        settle();
        System.out.println("screen: " + controller.get().getClass().getSimpleName());
        report();
    }

    private void command(String line) throws Exception {
        List<String> words = split(line);
        String name = words.remove(0);
        if (name.equals("click")) {
            click(String.join(" ", words));
        } else if (name.equals("back")) {
            back();
        } else if (name.contains(".")) {
            int dot = name.lastIndexOf('.');
            Class<?> type = findClass(name.substring(0, dot));
            Method method = find(type, name.substring(dot + 1), words);
            Object target = Modifier.isStatic(method.getModifiers()) ? null : instance(type);
            print(method.invoke(target, arguments(method, words)));
        } else {
            final Method method = find(WelcomeD.class, name, words);
            final Object[] args = arguments(method, words);
            final Object target = Modifier.isStatic(method.getModifiers()) ? null : screens.peekLast().get();
            if (fromSdk(method)) {
                print(method.invoke(target, args));
            } else {
                Future<Object> call = engineThread.submit(() -> method.invoke(target, args));
                while (!call.isDone()) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(10);
                }
                print(call.get());
            }
        }
    }

    /** The instance that a class's own static getter (Context arguments only) gives. */
    private Object instance(Class<?> type) throws Exception {
        for (Method getter : type.getMethods()) {
            if (Modifier.isStatic(getter.getModifiers()) && getter.getReturnType() == type
                    && getter.getParameterCount() == 1 && getter.getParameterTypes()[0] == Context.class) {
                return getter.invoke(null, current());
            }
        }
        throw new IllegalArgumentException(type.getSimpleName() + " has no instance getter");
    }

    /** A callback of an SDK interface that WelcomeD implements arrives on the UI thread. */
    private static boolean fromSdk(Method method) {
        for (Class<?> type : WelcomeD.class.getInterfaces()) {
            try {
                type.getMethod(method.getName(), method.getParameterTypes());
                return true;
            } catch (NoSuchMethodException e) {
                // not this interface
            }
        }
        return false;
    }

    private static void print(Object result) {
        if (result != null) {
            System.out.println("= " + result);
        }
    }

    private static Class<?> findClass(String name) throws ClassNotFoundException {
        for (String pkg : PACKAGES) {
            try {
                return Class.forName(pkg + name);
            } catch (ClassNotFoundException e) {
                // next package
            }
        }
        return Class.forName(name);
    }

    private static boolean takesArgument(Class<?> type) {
        return !Context.class.isAssignableFrom(type);
    }

    /** Of the overloads that take as many words, the one with a View parameter wins. */
    private static Method find(Class<?> type, String name, List<String> words) throws NoSuchMethodException {
        Method found = null;
        for (Method method : type.getMethods()) {
            if (!method.getName().equals(name)) {
                continue;
            }
            int wanted = 0;
            boolean view = false;
            for (Class<?> parameter : method.getParameterTypes()) {
                if (takesArgument(parameter)) {
                    wanted++;
                }
                view |= isView(parameter);
            }
            if (wanted == words.size() && (view || found == null)) {
                found = method;
            }
        }
        if (found != null) {
            return found;
        }
        throw new NoSuchMethodException(type.getSimpleName() + "." + name + " with " + words.size() + " argument(s)");
    }

    private static boolean isView(Class<?> type) {
        return View.class.isAssignableFrom(type);
    }

    private Object[] arguments(Method method, List<String> words) {
        Class<?>[] types = method.getParameterTypes();
        Object[] args = new Object[types.length];
        int next = 0;
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i];
            if (Context.class.isAssignableFrom(type)) {
                args[i] = current();
            } else if (isView(type) && !words.get(next).equals("null")) {
                ImageView view = new ImageView(current());
                view.setContentDescription(words.get(next++));
                view.setVisibility(View.GONE);
                current().addContentView(view, new ViewGroup.LayoutParams(96, 96));
                args[i] = view;
            } else {
                String word = words.get(next++);
                args[i] = word.equals("null") && !type.isPrimitive() ? null
                        : type == int.class ? (Object) Integer.parseInt(word)
                        : type == long.class ? (Object) Long.parseLong(word)
                        : type == float.class ? (Object) Float.parseFloat(word)
                        : type == double.class ? (Object) Double.parseDouble(word)
                        : type == boolean.class ? (Object) Boolean.parseBoolean(word)
                        : word;
            }
        }
        return args;
    }

    private static List<String> split(String line) {
        List<String> words = new ArrayList<String>();
        StringBuilder word = new StringBuilder();
        boolean quoted = false;
        boolean any = false;
        for (char c : line.toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
                any = true;
            } else if (c == ' ' && !quoted) {
                if (any) {
                    words.add(word.toString());
                }
                word.setLength(0);
                any = false;
            } else {
                word.append(c);
                any = true;
            }
        }
        if (any) {
            words.add(word.toString());
        }
        return words;
    }

    private Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private void click(String text) {
        Dialog dialog = topDialog();
        View view = dialog != null ? findText(dialog.getWindow().getDecorView(), text) : null;
        if (view == null) {
            view = findText(current().getWindow().getDecorView(), text);
        }
        if (view == null) {
            throw new IllegalArgumentException("nothing shows \"" + text + "\"");
        }
        for (View v = view; ; ) {
            ViewParent parent = v.getParent();
            if (v.hasOnClickListeners()) {
                // performClick runs only the click listener. Unlike a real tap, no touch events
                // are dispatched, so an OnTouchListener or the pressed state never sees it.
                v.performClick();
                return;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (!(parent instanceof View)) {
                view.performClick();
                return;
            }
            v = (View) parent;
        }
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view.getContentDescription() != null && text.equalsIgnoreCase(view.getContentDescription().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void back() {
        if (outside) {
            outside = false;
            System.out.println("closed another app's screen");
            screens.peek().restart().resume();
            System.out.println("screen: " + current().getClass().getSimpleName());
            return;
        }
        Dialog dialog = topDialog();
        if (dialog != null) {
            // Calling onBackPressed directly skips key dispatch. Unlike the back key, an
            // OnKeyListener set on the dialog is never asked first.
            dialog.onBackPressed();
            return;
        }
        // An activity's onKeyDown or onKeyUp override for the back key is bypassed here too; only
        // onBackPressed runs.
        current().onBackPressed();
    }

    /** Runs the main looper until it and the background work are quiet for half a second. */
    private void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 10 && System.currentTimeMillis() < end) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = idle ? quiet + 1 : 0;
            Thread.sleep(50);
        }
        while (!screens.isEmpty() && current().isFinishing()) {
            ActivityController<? extends Activity> top = screens.pop();
            top.pause().stop().destroy();
            System.out.println("closed " + top.get().getClass().getSimpleName());
            if (!screens.isEmpty()) {
                screens.peek().restart().resume();
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("screen: " + current().getClass().getSimpleName());
            }
        }
    }

    private void report() throws InterruptedException {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            System.out.println("toast: " + textOf(toasts.get(toastsSeen)));
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
            printDialog(dialogs.get(dialogsSeen));
        }
        if (!screens.isEmpty()) {
            reportVisibility(current().findViewById(android.R.id.content));
        }
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started(intent);
        }
    }

    private static String textOf(Toast toast) {
        try {
            java.lang.reflect.Field text = ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            return String.valueOf(text.get(shadowOf(toast)));
        } catch (ReflectiveOperationException e) {
            return ShadowToast.getTextOfLatestToast();
        }
    }

    private void printDialog(Dialog dialog) {
        if (dialog instanceof AlertDialog) {
            AlertDialog alert = (AlertDialog) dialog;
            StringBuilder buttons = new StringBuilder();
            for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                Button button = alert.getButton(which);
                if (button != null && button.getVisibility() == View.VISIBLE && button.getText().length() > 0) {
                    buttons.append(" [").append(button.getText()).append("]");
                }
            }
            System.out.println("dialog: " + shadowOf(alert).getTitle() + " | " + shadowOf(alert).getMessage() + buttons);
        } else {
            List<String> texts = new ArrayList<String>();
            collectTexts(dialog.getWindow().getDecorView(), texts);
            System.out.println("dialog " + dialog.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        }
    }

    private void reportVisibility(View view) {
        Integer before = visibility.put(view, view.getVisibility());
        if (before == null && view.getId() == android.R.id.content) {
            // the screen's root
        } else if (before == null) {
            if (view instanceof ViewGroup || view instanceof TextView || view.getContentDescription() != null) {
                System.out.println("view added: " + describe(view, false));
            }
        } else if (before != view.getVisibility()) {
            System.out.println("view " + describe(view, true) + " -> " + (view.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE"));
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView) && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                reportVisibility(group.getChildAt(i));
            }
        }
    }

    private static String describe(View view, boolean placed) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                : view.getContentDescription() != null ? " \"" + view.getContentDescription() + "\"" : "";
        String place = "";
        if (placed && view.getParent() instanceof LinearLayout) {
            int gravity = ((LinearLayout) view.getParent()).getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            place = gravity == Gravity.TOP ? " at the top" : gravity == Gravity.BOTTOM ? " at the bottom" : "";
        }
        return view.getClass().getSimpleName() + text + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)") + place
                + (view.getX() != 0 ? " x=" + (int) view.getX() : "");
    }

    private void started(Intent intent) throws InterruptedException {
        ComponentName component = intent.getComponent();
        if (component != null && component.getPackageName().equals(current().getPackageName())) {
            try {
                Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
                System.out.println("activity started: " + type.getSimpleName() + extras(intent));
                launch(Robolectric.buildActivity(type, intent));
                List<String> texts = new ArrayList<String>();
                collectTexts(current().getWindow().getDecorView(), texts);
                System.out.println("shows: " + String.join(" | ", texts));
                return;
            } catch (ClassNotFoundException e) {
                // another app's screen
            }
        }
        System.out.println("intent started: " + intent + extras(intent));
        if (!outside) {
            outside = true;
            screens.peek().pause().stop();
        }
    }

    private static String extras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (String key : extras.keySet()) {
            text.append(text.length() == 0 ? " {" : ", ").append(key).append("=").append(extras.get(key));
        }
        return text.append("}").toString();
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof WebView) {
            texts.add("web page " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
