package com.android.chmo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): not a test, and `mvn test` does not run it. Starts the backend
 * stand-in, points the app at it, launches the manifest's launcher, lets the welcome screen pass
 * and prints what the main screen shows (a PNG of each screen goes to target/screens). Then runs
 * the steps given in -Dsteps, separated by ';': click ID | text TEXT | type ID TEXT | item ID N |
 * wait MS | back | show.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() {
        AppDriver app = new AppDriver();
        app.launch();
        app.show();
        app.idleFor(4000);
        app.show();
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] w = step.trim().split(" ", 3);
            switch (w[0]) {
                case "click": app.click(w[1]); break;
                case "text": app.clickText(step.trim().substring(5)); break;
                case "type": app.type(w[1], w.length > 2 ? w[2] : ""); break;
                case "item": app.item(w[1], Integer.parseInt(w[2])); break;
                case "wait": app.idleFor(Long.parseLong(w[1])); break;
                case "back": app.back(); break;
                case "show": break;
                default: continue;
            }
            System.out.println("[step] " + step.trim());
            app.show();
        }
        app.stop();
    }
}
