/*
 * Drives ChmoLocationProvider.requestLocation and openMap against a bare Robolectric activity,
 * switching the shadow LocationManager to cover both branches. With location off, requestLocation
 * only shows a settings dialog, whose buttons either just dismiss it or start the system
 * location-settings screen. With location on, no dialog appears and LocationMapActivity starts
 * directly. Dialog buttons are reached by walking the decor view for TextViews by their text. The
 * recording callback must stay empty throughout, because neither path is expected to deliver a
 * location synchronously.
 */
package com.android.chmo.im.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.chmo.ui.activity.message.LocationMapActivity;
import com.netease.nim.uikit.api.model.location.LocationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChmoLocationProviderTest {
    private Activity chat;
    private LocationManager lm;
    /**
     * Each onSuccess call appends "longitude,latitude,address". Both tests assert the list stays
     * empty, so any synchronous callback would fail them.
     */
    private final List<String> picked = new ArrayList<>();
    private final LocationProvider.Callback callback = new LocationProvider.Callback() {
        @Override
        public void onSuccess(double longitude, double latitude, String address) {
            picked.add(longitude + "," + latitude + "," + address);
        }
    };

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so dialogs can show on it
        // and its shadow records the activities it starts.
        chat = Robolectric.buildActivity(Activity.class).setup().get();
        lm = (LocationManager) chat.getSystemService(Activity.LOCATION_SERVICE);
    }

    @Test
    public void withLocationOffOnlyTheSettingsDialogShowsAndItsButtonsCancelOrOpenSettings() {
        shadowOf(lm).setLocationEnabled(false);
        // Confirms that the static check reads the same shadowed LocationManager state before the
        // provider is exercised.
        assertFalse(ChmoLocationManager.isLocationEnable(chat));

        new ChmoLocationProvider().requestLocation(chat, callback);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Index 0 is the first TextView in a depth-first walk of the decor view, which the test
        // expects to carry the dialog's title.
        assertEquals("位置服务未开启", text(d.getWindow().getDecorView(), 0));
        click(d.getWindow().getDecorView(), "取消");
        assertFalse(d.isShowing());
        // The cancel button must only dismiss the dialog: nothing may have been started from the
        // chat activity.
        assertNull(shadowOf(chat).getNextStartedActivity());

        // A fresh request is needed because the first dialog was dismissed, so the latest dialog
        // is now the second one.
        new ChmoLocationProvider().requestLocation(chat, callback);
        d = ShadowDialog.getLatestDialog();
        click(d.getWindow().getDecorView(), "设置");
        assertFalse(d.isShowing());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(chat).getNextStartedActivity().getAction());
        assertTrue(picked.isEmpty());
    }

    @Test
    public void withLocationOnThePickerOpensAndOpenMapPassesThePlaceUnswapped() {
        shadowOf(lm).setLocationEnabled(true);
        assertTrue(ChmoLocationManager.isLocationEnable(chat));
        // Records how many dialogs were already shown, so the test can prove that the enabled path
        // adds none whatever ran earlier.
        int dialogs = ShadowDialog.getShownDialogs().size();
        new ChmoLocationProvider().requestLocation(chat, callback);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(LocationMapActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());

        // Longitude is passed before latitude. The extras must come back under the matching keys
        // with the same values, so a swap anywhere along the way fails the asserts.
        new ChmoLocationProvider().openMap(chat, 121.4737, 31.2304, "上海");
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(LocationMapActivity.class.getName(), open.getComponent().getClassName());
        // A delta of 0 demands exact equality of the doubles.
        assertEquals(121.4737, open.getDoubleExtra("longitude", 0), 0);
        assertEquals(31.2304, open.getDoubleExtra("latitude", 0), 0);
        assertEquals("上海", open.getStringExtra("address"));
        assertTrue(picked.isEmpty());
    }

    /**
     * Returns the text of the index-th TextView in depth-first order under root. It throws
     * IndexOutOfBoundsException when there are fewer TextViews than that.
     */
    private static String text(View root, int index) {
        List<TextView> all = new ArrayList<>();
        collect(root, all);
        return all.get(index).getText().toString();
    }

    /**
     * Clicks the first TextView, depth-first, whose text equals label, then idles the main looper
     * so the click's posted work, such as dismissal, runs before returning. It fails with an
     * AssertionError when nothing matches.
     */
    private static void click(View root, String label) {
        List<TextView> all = new ArrayList<>();
        collect(root, all);
        for (TextView t : all) {
            // contentEquals compares the characters of the CharSequence directly, so styled text
            // still matches by its content.
            if (label.contentEquals(t.getText())) {
                t.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    /**
     * Pre-order walk: a view is added before its children, and this fixes the order that text()
     * indexes into.
     */
    private static void collect(View v, List<TextView> out) {
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
