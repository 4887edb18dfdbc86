package com.android.chmo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import com.android.chmo.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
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
    public final BackendServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents for other apps (dialer, installer, settings): recorded, not run. */
    public final List<Intent> outside = new ArrayList<>();
    private int shots;

    public AppDriver() {
        server = BackendServer.start();
    }

    /** Launches the activity that the manifest names as the launcher, as the home screen does. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        main.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        return start(main);
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            if (!stack.isEmpty()) top().pause().stop();
            stack.add(c);
            c.setup();
            settle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    public Activity current() {
        return stack.isEmpty() ? null : top().get();
    }

    /** Runs the main looper and background answers until the app is quiet, following new screens. */
    public void settle() {
        int quiet = 0;
        for (int i = 0; i < 400 && quiet < 12; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (follow()) {
                quiet = 0;
                continue;
            }
            Dialog d = ShadowDialog.getLatestDialog();
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle()
                    || (d instanceof com.android.chmo.ui.dialog.LoadingDialog && d.isShowing());
            sleep(15);
            quiet = busy ? 0 : quiet + 1;
        }
    }

    /** Lets time pass on the main looper (delayed posts, count-downs), then settles. */
    public void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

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
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().isFinishing()) continue;
            boolean wasTop = i == stack.size() - 1;
            ActivityController<? extends Activity> gone = stack.remove(i);
            gone.pause().stop().destroy();
            if (wasTop && !stack.isEmpty()) {
                deliverResult(top().get(), gone.get());
                top().start().resume();
            }
            changed = true;
        }
        return changed;
    }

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
        int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
        View v = null;
        List<View> roots = roots();
        for (int r = roots.size() - 1; r >= 0 && v == null; r--) {
            layout(roots.get(r));
            v = findShown(roots.get(r), id);
            if (v == null) v = roots.get(r).findViewById(id);
        }
        if (v == null) throw new IllegalStateException("no view '" + idName + "' on " + current().getClass().getSimpleName());
        return v;
    }

    private static View findShown(View v, int id) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) return null;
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

    public void click(String idName) {
        View v = view(idName);
        v.performClick();
        settle();
    }

    /** Clicks the first shown view whose text is this. */
    public void clickText(String text) {
        View v = findText(roots(), text);
        if (v == null) throw new IllegalStateException("no '" + text + "' on " + current().getClass().getSimpleName());
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    public void type(String idName, String text) {
        ((EditText) view(idName)).setText(text);
        settle();
    }

    /** Clicks item {@code position} of a ListView/GridView or RecyclerView. */
    public void item(String idName, int position) {
        View list = view(idName);
        if (list instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) list;
            a.performItemClick(a.getAdapter().getView(position, null, a), position, a.getAdapter().getItemId(position));
        } else {
            android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) list;
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        settle();
    }

    public void back() {
        current().onBackPressed();
        settle();
    }

    public String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ShadowToast.getTextOfLatestToast();
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(current().getWindow().getDecorView());
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null
                && (d.getOwnerActivity() == null || d.getOwnerActivity() == current())) roots.add(d.getWindow().getDecorView());
        return roots;
    }

    private static View findText(List<View> roots, String text) {
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = findText(roots.get(i), text);
            if (v != null) return v;
        }
        return null;
    }

    private static View findText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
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
            if (t.length() == 0 && v instanceof EditText && ((EditText) v).getHint() != null) t = "(" + ((EditText) v).getHint() + ")";
            if (t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Prints the screen's class and texts, and writes a PNG of it under target/screens. */
    public String show() {
        String s = current().getClass().getSimpleName() + ": " + String.join(" | ", texts());
        System.out.println("[screen] " + s);
        if (lastToast() != null) System.out.println("[toast] " + lastToast());
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap bmp = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        for (View r : roots()) {
            layout(r);
            r.draw(canvas);
        }
        File png = new File(dir, String.format("%02d-%s.png", ++shots, current().getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("[png] " + png.getPath());
        return s;
    }

    /**
     * Drags a finger up across this pull-to-refresh layout (a SmartRefreshLayout), as a person does
     * at the end of a list to load more. The list must already be at its end.
     */
    public void pullUp(String idName) {
        View v = view(idName);
        layout(v.getRootView());
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() - 10;
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        float[] ys = {y, y - 60, y - 600, y - 600};
        for (int i = 0; i < actions.length; i++) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + 20 * i, actions[i], x, ys[i], 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        settle();
    }

    public void stop() {
        while (!stack.isEmpty()) stack.remove(stack.size() - 1).pause().stop().destroy();
        server.stop();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
