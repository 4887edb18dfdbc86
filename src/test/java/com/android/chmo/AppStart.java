/*
 * Runs under JUnit with Robolectric and native graphics so screens can be drawn to PNG. It builds
 * an AppDriver, launches the app, shows the first screens, then runs each step from the steps
 * system property as one driver call followed by a printed step line and show(). Unknown or empty
 * steps are skipped silently. The driver is stopped at the end.
 */
package com.android.chmo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.PeerSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): not a test, and `mvn test` does not run it. Starts the backend
 * stand-in, points the app at it, launches the manifest's launcher, lets the welcome screen pass
 * and prints what the main screen shows (a PNG of each screen goes to target/screens). -Dversion
 * makes the stand-in name that app version. Then runs the steps given in -Dsteps, separated by ';':
 * click ID | text TEXT | type ID TEXT | code ID PHONE | item ID N | enter ID | pull ID | more ID |
 * open CLASS [KEY=VALUE ...] | peer ACCOUNT TEXT | notice ACCOUNT TEXT | notification | call ACCOUNT NAME |
 * wait MS | back | show.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppDriver app = new AppDriver();
        if (System.getProperty("version") != null) app.server.setAppVersion(System.getProperty("version"));
        app.launch();
        app.show();
        // Four seconds of looper time run the welcome screen's delayed work without waiting in
        // real time.
        app.idleFor(4000);
        app.show();
        // With no steps property the single empty step falls to default and is skipped.
        for (String step : System.getProperty("steps", "").split(";")) {
            // Splits into at most three words, so the text of type keeps its spaces.
            String[] w = step.trim().split(" ", 3);
            switch (w[0]) {
                case "click": app.click(w[1]); break;
                // Drops the five characters of "text " and keeps the rest, spaces included, as the
                // text to find.
                case "text": app.clickText(step.trim().substring(5)); break;
                case "type": app.type(w[1], w.length > 2 ? w[2] : ""); break;
                // Types the digits of the last SMS the server holds for that phone, with every
                // non-digit removed.
                case "code": app.type(w[1], app.server.lastSms(w[2]).replaceAll("\\D", "")); break;
                case "item": app.item(w[1], Integer.parseInt(w[2])); break;
                case "enter": app.enter(w[1]); break;
                case "pull": app.pull(w[1]); break;
                case "more": app.more(w[1]); break;
                // open splits on every space, since it takes any number of KEY=VALUE words.
                case "open": app.start(intent(step.trim().split(" "))); break;
                case "peer": PeerSide.sendText(w[1], w[2]); app.settle(); break;
                case "notice": PeerSide.sendCustomNotification(w[1], w[2]); app.settle(); break;
                case "notification": app.notification(); break;
                case "call": AVChatKit.incomingCall(w[1], w[2]); app.settle(); break;
                case "wait": app.idleFor(Long.parseLong(w[1])); break;
                case "back": app.back(); break;
                case "show": break;
                // continue skips the step line and show() for words that are not commands.
                default: continue;
            }
            System.out.println("[step] " + step.trim());
            app.show();
        }
        app.stop();
    }

    /** open CLASS [KEY=VALUE ...]: the manifest's activity of that simple name; a value with a '.' that is a number is a double extra, others strings. */
    private static Intent intent(String[] w) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        for (ActivityInfo a : ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // The first manifest activity whose name ends in "." plus the given simple name wins.
            if (!a.name.endsWith("." + w[1])) continue;
            Intent i = new Intent().setClassName(ctx, a.name);
            for (int k = 2; k < w.length; k++) {
                // Every word after the class name must contain '=', or kv[1] does not exist.
                String[] kv = w[k].split("=", 2);
                // "3.5", ".5" and "-1.25" become double extras; "12" has no '.', so it stays a
                // string.
                if (kv[1].matches("-?\\d*\\.\\d+")) i.putExtra(kv[0], Double.parseDouble(kv[1]));
                else i.putExtra(kv[0], kv[1]);
            }
            return i;
        }
        throw new IllegalArgumentException("no activity " + w[1] + " in the manifest");
    }
}
