/*
 * Starts ModelDetailActivity through AppDriver to host fragments, then builds two
 * ImagePagerAdapters over the same two photo paths, one of them set to "center". It adds one page
 * from each adapter to the activity's content view. It then polls until both ImageViews hold the
 * 300 px photo and checks each one's scale type.
 */
package com.android.chmo.ui.fragment.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import com.android.chmo.AppDriver;
import com.android.chmo.ui.activity.model.ModelDetailActivity;
import com.android.chmo.ui.adpater.ImagePagerAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The photo pages ImagePagerAdapter makes: ImageFragment shows its url with the scale type the adapter hands it. */
@RunWith(RobolectricTestRunner.class)
public class ImageFragmentTest {
    private AppDriver app;

    @After
    public void tearDown() {
        // app stays null if the AppDriver constructor threw, and then there is nothing to stop.
        if (app != null) app.stop();
    }

    @Test
    public void aPageShowsItsPhotoCenteredOnlyWhenTheAdapterSaysCenter() {
        app = new AppDriver();
        ModelDetailActivity host = (ModelDetailActivity) app.start(
                new Intent(RuntimeEnvironment.getApplication(), ModelDetailActivity.class).putExtra("modelPk", "102"));
        FragmentManager fm = host.getSupportFragmentManager();
        List<String> photos = Arrays.asList("img/model/101_1.jpg", "img/model/101_2.jpg");
        ImagePagerAdapter centered = new ImagePagerAdapter(host, fm, photos);
        centered.setScaleType("center");
        ImageFragment center = (ImageFragment) centered.getItem(0);
        // A second adapter with no setScaleType call, whose page is expected to default to
        // CENTER_CROP.
        ImageFragment crop = (ImageFragment) new ImagePagerAdapter(host, fm, photos).getItem(1);
        // commitNow attaches both fragments at once, so their views and imageView fields exist
        // before the polling loop reads them.
        fm.beginTransaction().add(android.R.id.content, center).add(android.R.id.content, crop).commitNow();
        // At most 40 rounds of app.idleFor(100), ending early once both views show the photo; if
        // it never loads, the asserts below fail.
        for (int i = 0; i < 40 && !(loaded(center.imageView) && loaded(crop.imageView)); i++) app.idleFor(100);

        // Width 300 is what tells the loaded photo from the 120 px placeholder, as loaded() does.
        assertEquals(300, center.imageView.getDrawable().getIntrinsicWidth());
        assertEquals(ImageView.ScaleType.CENTER, center.imageView.getScaleType());
        assertEquals(300, crop.imageView.getDrawable().getIntrinsicWidth());
        assertEquals(ImageView.ScaleType.CENTER_CROP, crop.imageView.getScaleType());
    }

    /** The served photo (300 px wide), not the 120 px placeholder shown while it loads. */
    private static boolean loaded(ImageView v) {
        return v.getDrawable() != null && v.getDrawable().getIntrinsicWidth() == 300;
    }
}
