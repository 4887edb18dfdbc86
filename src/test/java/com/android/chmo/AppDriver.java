/*
 * Runs the app inside Robolectric as a scripted user. The constructor must run first: it prepares
 * graphics, storage and the download service binding, and starts the server. An ActivityController
 * stack mirrors the back stack. Every action ends in settle, which idles the main looper, records
 * toasts and notifications through note, and lets follow push started screens and pop finished
 * ones. Lookups search the top dialog's window first, then the current screen's. show prints and
 * clears what has accumulated since its last call. stop tears down the activities and the server.
 */
package com.android.chmo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import com.android.chmo.backend.BackendServer;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app the way a person does, in Robolectric: starts the backend stand-in, launches the
 * manifest's launcher, follows every Activity the app starts, clicks and types by view id name, and
 * reads what the screen shows. Used by the start command (AppStart) and by the tests.
 */
public class AppDriver {
    /**
     * Started in the constructor and stopped by stop().
     */
    public final BackendServer server;
    /**
     * Controllers in the order they were started. The last one is the top and the only one left
     * resumed; the others are paused and stopped.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents for other apps (dialer, installer, settings): recorded, not run. */
    public final List<Intent> outside = new ArrayList<>();
    /**
     * shots numbers the PNG files; outsideShown and noticesShown count the entries show() has
     * already printed; toastsSeen indexes Robolectric's list of shown toasts, so note() reads each
     * one once.
     */
    private int shots, outsideShown, noticesShown, toastsSeen;
    /** Toast texts shown since the last show(), each read as the app showed it; the notifications posted, oldest first. */
    private final List<String> toasts = new ArrayList<>();
    private final List<Notification> posted = new ArrayList<>();
    /**
     * How many of posted show() has printed so far.
     */
    private int postedShown;

    public AppDriver() {
        // Native graphics (and their java.nio class references) are set up here, on the main thread:
        // set up first from a background thread (xUtils decoding an image), the JVM could abort.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        // Code that checks the external storage state sees it mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Robolectric binds no service by itself: give FileDownloader its own service's binder. Made in
        // the app's process, the service prints a warning that its process settings have no effect: muted.
        Application a = RuntimeEnvironment.getApplication();
        java.io.PrintStream err = System.err;
        System.setErr(new java.io.PrintStream(new java.io.ByteArrayOutputStream()));
        try {
            shadowOf(a).setComponentNameAndServiceForBindService(
                    new ComponentName(a, FileDownloadService.SeparateProcessService.class),
                    Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent()));
        } finally {
            // Restored in finally, so stderr comes back even if building or binding the service
            // throws.
            System.setErr(err);
        }
        server = BackendServer.start();
    }

    /** Launches the activity that the manifest names as the launcher, as the home screen does. */
    public Activity launch() {
        // setPackage limits resolution to this app, so the result is the app's own launcher
        // activity. The manifest must declare one, or info is null.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        main.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        return start(main);
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            // The intent must name a component; its class is loaded by name, and a missing class
            // becomes an IllegalStateException.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            // The covered top is paused and stopped before the new screen is created, in the order
            // the platform uses.
            if (!stack.isEmpty()) top().pause().stop();
            stack.add(c);
            // setup runs create, start, resume and makes the window visible, so views exist before
            // settle.
            c.setup();
            settle();
            // Returns the activity started here. Screens it starts during settle are pushed above
            // it, so this may not be current().
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    public Activity current() {
        // Null once every activity has finished. view, clickText, texts and show all need a
        // current screen.
        return stack.isEmpty() ? null : top().get();
    }

    /** Runs the main looper and background answers until the app is quiet, following new screens. */
    public void settle() {
        // Stops after 12 quiet rounds in a row, or after 400 rounds at most. At 15 ms of sleep per
        // round, that is at least about 180 ms and at most about 6 s.
        int quiet = 0;
        for (int i = 0; i < 400 && quiet < 12; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            note();
            // A screen change restarts the quiet count without sleeping, so the new screen's
            // startup work runs at once.
            if (follow()) {
                quiet = 0;
                continue;
            }
            Dialog d = ShadowDialog.getLatestDialog();
            // A round counts as busy while the main looper still has due work or a LoadingDialog
            // is showing, which is how pending network answers are waited for.
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle()
                    || (d instanceof com.android.chmo.ui.dialog.LoadingDialog && d.isShowing());
            // The real-time sleep lets background threads finish their work and post results to
            // the main looper.
            sleep(15);
            quiet = busy ? 0 : quiet + 1;
        }
    }

    /** Lets time pass on the main looper (delayed posts, count-downs), then settles. */
    public void idleFor(long ms) {
        // Advances the looper's clock, so delayed posts and timers due within ms run now rather
        // than in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    /**
     * Handles at most one started intent per call, searching from the top, and returns true so
     * settle comes back for the next. Intents naming a component in this package are started;
     * implicit intents and other packages are recorded in outside.
     */
    private boolean follow() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) {
                if (next.getComponent() != null && isOwn(next)) startFromTop(next);
                else outside.add(next);
                return true;
            }
        }
        // Finished activities are removed from anywhere in the stack, walking from the top down so
        // the indices of entries not yet visited stay valid.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().isFinishing()) continue;
            boolean wasTop = i == stack.size() - 1;
            ActivityController<? extends Activity> gone = stack.remove(i);
            gone.pause().stop().destroy();
            // Only when the removed activity was the top does the screen below get its result and
            // come back to the foreground.
            if (wasTop && !stack.isEmpty()) {
                deliverResult(top().get(), gone.get());
                top().start().resume();
            }
            changed = true;
        }
        return changed;
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, the nearest live activity of the target class is reused:
     * everything above it is destroyed, and it receives the intent through newIntent and is
     * resumed. Without the flag, or with no such activity, a new one is started.
     */
    private void startFromTop(Intent next) {
        if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                if (!a.isFinishing() && a.getClass().getName().equals(next.getComponent().getClassName())) {
                    while (stack.size() > i + 1) stack.remove(stack.size() - 1).pause().stop().destroy();
                    top().newIntent(next).resume();
                    return;
                }
            }
        }
        start(next);
    }

    private static boolean isOwn(Intent i) {
        return i.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
    }

    /**
     * Consumes back's pending start-for-result requests in order until one targets done's class,
     * then hands it done's result code and intent. Requests before the match are dropped, and with
     * no match nothing is delivered.
     */
    private void deliverResult(Activity back, Activity done) {
        org.robolectric.shadows.ShadowActivity sd = shadowOf(done);
        for (org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(back).getNextStartedActivityForResult();
             r != null; r = shadowOf(back).getNextStartedActivityForResult()) {
            if (r.intent.getComponent() != null && r.intent.getComponent().getClassName().equals(done.getClass().getName())) {
                shadowOf(back).receiveResult(r.intent, sd.getResultCode(), sd.getResultIntent());
                return;
            }
        }
    }

    /** The view with this id name on the top dialog, else on the current screen. */
    public View view(String idName) {
        // The id comes from the current screen's resources, so names from the app's R.id resolve
        // for dialogs too.
        int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
        View v = null;
        List<View> roots = roots();
        // Roots are searched from the last, the top dialog, down to the activity's window. Each
        // root is laid out first so visibility and ViewPager pages are current.
        for (int r = roots.size() - 1; r >= 0 && v == null; r--) {
            layout(roots.get(r));
            v = findShown(roots.get(r), id);
            // Falls back to any view with the id in that root, even a hidden one or one on a side
            // page.
            if (v == null) v = roots.get(r).findViewById(id);
        }
        if (v == null) throw new IllegalStateException("no view '" + idName + "' on " + current().getClass().getSimpleName());
        return v;
    }

    private static View findShown(View v, int id) {
        // Depth-first search that skips hidden subtrees and ViewPager pages other than the current
        // one, so the first match is one a person could see.
        if (!v.isShown() || !onPage(v)) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findShown(g.getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** False for a page a ViewPager keeps beside its current one (its slide to a new page needs frames drawn). */
    private static boolean onPage(View v) {
        if (!(v.getParent() instanceof android.support.v4.view.ViewPager)) return true;
        android.support.v4.view.ViewPager.LayoutParams lp = (android.support.v4.view.ViewPager.LayoutParams) v.getLayoutParams();
        try {
            // The page index sits in a private field of ViewPager.LayoutParams and is read by
            // reflection. Decor children such as tab strips always count as on the page.
            java.lang.reflect.Field position = lp.getClass().getDeclaredField("position");
            position.setAccessible(true);
            return lp.isDecor || position.getInt(lp) == ((android.support.v4.view.ViewPager) v.getParent()).getCurrentItem();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void click(String idName) {
        View v = view(idName);
        v.performClick();
        // settle lets the click's effects run: requests, new screens, finishing screens.
        settle();
    }

    /** Clicks the first shown view whose text is this. */
    public void clickText(String text) {
        List<View> roots = roots();
        View v = null;
        // For each root, starting with the top, text on the current ViewPager page is tried first,
        // then text anywhere shown in that root.
        for (int i = roots.size() - 1; i >= 0 && v == null; i--) {
            layout(roots.get(i));
            v = findText(roots.get(i), text, true);
            if (v == null) v = findText(roots.get(i), text, false);
        }
        if (v == null) throw new IllegalStateException("no '" + text + "' on " + current().getClass().getSimpleName());
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    public void type(String idName, String text) {
        ((EditText) view(idName)).setText(text);
        settle();
    }

    /**
     * Clicks item {@code position} of a ListView/GridView or RecyclerView (or the one it holds): through the list's item
     * click listener, else the row's own view, as a finger on the row does.
     */
    public void item(String idName, int position) {
        View list = findList(view(idName));
        // With an item listener, a fresh row view is built by the adapter and the listener gets it
        // directly, so no scrolling or layout is needed.
        if (list instanceof AdapterView && ((AdapterView<?>) list).getOnItemClickListener() != null) {
            AdapterView<?> a = (AdapterView<?>) list;
            a.performItemClick(a.getAdapter().getView(position, null, a), position, a.getAdapter().getItemId(position));
        } else if (list instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) list;
            layout(a.getRootView());
            // With no listener, the row must exist as a child. The list scrolls there, and the
            // child index is position minus the first visible position: first visible 3 and
            // position 5 give child 2.
            if (position < a.getFirstVisiblePosition() || position > a.getLastVisiblePosition()) a.setSelection(position);
            layout(a.getRootView());
            a.getChildAt(position - a.getFirstVisiblePosition()).performClick();
        } else {
            // Any other list is taken to be a RecyclerView. It scrolls, lays out, and clicks the
            // bound holder's itemView.
            android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) list;
            rv.scrollToPosition(position);
            layout(rv.getRootView());
            rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        settle();
    }

    /** The keyboard's action key (the EditText's imeOptions action) on this field. */
    public void enter(String idName) {
        TextView t = (TextView) view(idName);
        // Masking imeOptions keeps only the action bits, such as the search or done action, which
        // go to the field's editor-action listener.
        t.onEditorAction(t.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        settle();
    }

    /** Back goes first to the dialog showing on this screen (it cancels when cancelable), as on a phone. */
    public void back() {
        List<Dialog> shown = dialogs();
        // dialogs() lists the top dialog last, so that one receives back.
        if (shown.isEmpty()) current().onBackPressed();
        else shown.get(shown.size() - 1).onBackPressed();
        settle();
    }

    /** Taps the newest notification the app posted: its content intent, as the status bar does. */
    public void notification() throws PendingIntent.CanceledException {
        // note() runs first so a notification posted since the last settle is included. At least
        // one notification must have been posted.
        note();
        posted.get(posted.size() - 1).contentIntent.send();
        settle();
    }

    /** Notes each toast as it is shown (one Toast may be shown again with new text) and each new notification. */
    private void note() {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // The toast shadow list only grows, and toastsSeen marks how far it has been read, so each
        // toast is recorded exactly once.
        for (; toastsSeen < shown.size(); toastsSeen++) toasts.add(toastText(shown.get(toastsSeen)));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // getAllNotifications returns every active notification each time, so only ones not
        // already in posted are added, keeping the oldest first.
        for (Notification n : shadowOf(nm).getAllNotifications()) if (!posted.contains(n)) posted.add(n);
    }

    private static String toastText(Toast t) {
        try {
            // The text sits in ShadowToast's private field and is read by reflection from the
            // shadow of that particular Toast.
            java.lang.reflect.Field text = ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            return (String) text.get(org.robolectric.shadow.api.Shadow.extract(t));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        // Null when no toast has been shown yet.
        return t == null ? null : ShadowToast.getTextOfLatestToast();
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        // The activity's window comes first and dialogs follow in showing order; callers walk from
        // the end to reach the top one first.
        roots.add(current().getWindow().getDecorView());
        for (Dialog d : dialogs()) roots.add(d.getWindow().getDecorView());
        return roots;
    }

    /** The dialogs showing in the current screen's window (made on it: their context), the top one last. */
    private List<Dialog> dialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            // Removing before re-adding moves a dialog listed more than once to its latest
            // position. Only dialogs still showing, with a window, on the current screen are kept.
            out.remove(d);
            if (d.isShowing() && d.getWindow() != null && c == current()) out.add(d);
        }
        return out;
    }

    /** onScreen: not on the pages a ViewPager keeps beside the one it shows. */
    private static View findText(View v, String text, boolean onScreen) {
        if (!v.isShown() || (onScreen && !onPage(v))) return null;
        // contentEquals compares the characters, so styled (Spanned) text matches a plain String.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text, onScreen);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The texts shown on the current screen and its dialog, in view order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View r : roots()) {
            layout(r);
            collect(r, out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // An empty field is shown by its hint in parentheses, for example hint 手机号 gives
            // "(手机号)". Views with no text and no hint add nothing.
            if (t.length() == 0 && v instanceof EditText && ((EditText) v).getHint() != null) t = "(" + ((EditText) v).getHint() + ")";
            if (t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private static void layout(View root) {
        // Every root is measured and laid out at an exact 1080x1920, the same size as the PNG that
        // show() draws.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Prints the screen's class and texts, and writes a PNG of it under target/screens. */
    public String show() {
        // Prints, in order, the screen line, the toasts since the last show (then clears them),
        // new outside intents, new IM custom notifications, and new status-bar notifications. Each
        // counter advances as it prints, so nothing is printed twice.
        String s = current().getClass().getSimpleName() + ": " + String.join(" | ", texts());
        System.out.println("[screen] " + s);
        note();
        for (String t : toasts) System.out.println("[toast] " + t);
        toasts.clear();
        for (; outsideShown < outside.size(); outsideShown++) System.out.println("[outside] " + outside.get(outsideShown));
        for (; noticesShown < MsgService.SENT_NOTIFICATIONS.size(); noticesShown++) {
            CustomNotification n = MsgService.SENT_NOTIFICATIONS.get(noticesShown);
            System.out.println("[im notice] to " + n.getSessionId() + ": " + n.getContent());
        }
        for (; postedShown < posted.size(); postedShown++) {
            Notification n = posted.get(postedShown);
            System.out.println("[notification] " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap bmp = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // The activity window is drawn first and each dialog over it, matching what is on screen.
        for (View r : roots()) {
            layout(r);
            r.draw(canvas);
        }
        // shots is incremented first, so the first PNG is 01-<screen class>.png and the third is
        // 03-<screen class>.png.
        File png = new File(dir, String.format("%02d-%s.png", ++shots, current().getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("[png] " + png.getPath());
        return s;
    }

    /** Pull to refresh: the list in this SmartRefreshLayout (or its holder) at its top, a finger drags down. */
    public void pull(String idName) {
        drag(idName, false);
    }

    /** Load more while the backend can't be reached (the proxy points at a port nothing listens on), until the list stops loading. */
    public void moreOffline(String idName) {
        String port = System.getProperty("http.proxyPort");
        // Sets the proxy port property to 1 for the duration of more(), and restores it in finally
        // even when more throws.
        System.setProperty("http.proxyPort", "1");
        try {
            more(idName);
            // Waits up to 50 steps of 100 ms of looper time while the loading text is still shown.
            for (int i = 0; i < 50 && texts().contains("正在加载..."); i++) idleFor(100);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    /** Load more: the list in this SmartRefreshLayout (or its holder) scrolled to its end, a finger drags up. */
    public void more(String idName) {
        drag(idName, true);
    }

    private void drag(String idName, boolean up) {
        View v = view(idName);
        View list = findList(v);
        // Scrolls the list to its last item for load more, or to its first for pull to refresh, so
        // the refresh layout accepts the drag.
        if (list instanceof android.support.v7.widget.RecyclerView) {
            ((android.support.v7.widget.RecyclerView) list).scrollToPosition(up ? ((android.support.v7.widget.RecyclerView) list).getAdapter().getItemCount() - 1 : 0);
        } else if (list instanceof AbsListView) {
            ((AbsListView) list).setSelection(up ? ((AbsListView) list).getCount() - 1 : 0);
        }
        layout(v.getRootView());
        // Without a list, the gesture goes to the named view itself.
        if (list != null) v = (View) list.getParent(); // the refresh layout itself takes the finger
        long t = android.os.SystemClock.uptimeMillis();
        // The finger starts 10 px in from the edge it drags away from. For up with a height of
        // 1920, y runs 1910, 1850, 1310, 1310.
        float x = v.getWidth() / 2f, y = up ? v.getHeight() - 10 : 10;
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        int dir = up ? -1 : 1;
        float[] ys = {y, y + dir * 60, y + dir * 600, y + dir * 600};
        for (int i = 0; i < actions.length; i++) {
            // Events are 20 ms apart in event time, starting from the current uptime.
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + 20 * i, actions[i], x, ys[i], 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        settle();
        // The list stays pulled aside while the refresh or load runs: wait, as a person does, until it is back.
        for (int i = 0; i < 50 && list != null && list.getTop() != 0; i++) {
            idleFor(100);
            layout(v.getRootView());
        }
    }

    private static View findList(View v) {
        // Depth-first search that returns the view itself or its first descendant that is a
        // RecyclerView or AbsListView, and null if there is none.
        if (v instanceof android.support.v7.widget.RecyclerView || v instanceof AbsListView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findList(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    public void stop() {
        while (!stack.isEmpty()) stack.remove(stack.size() - 1).pause().stop().destroy();
        server.stop();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag, so an interrupt is not lost.
            Thread.currentThread().interrupt();
        }
    }
}
