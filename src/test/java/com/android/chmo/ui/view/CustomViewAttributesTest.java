/*
 * Builds EmptyView and RoundImageView from Robolectric attribute sets and checks that each value
 * lands in the child view or field the code reads. The tests that leave attributes out check the
 * defaults: the follow image for EmptyView, a black border for RoundImageView.
 */
package com.android.chmo.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.android.chmo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The custom views read their attributes by index: each value must land where the code reads it. */
@RunWith(RobolectricTestRunner.class)
public class CustomViewAttributesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void emptyViewShowsItsTextAndImage() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.emptyHint, "还没有关注")
                .addAttribute(R.attr.emptyIcon, "@mipmap/star").build();
        EmptyView view = new EmptyView(context, attrs);
        assertEquals("还没有关注", ((TextView) view.findViewById(R.id.text)).getText().toString());
        // getCreatedFromResId reports which resource the drawable came from, so "@mipmap/star"
        // must resolve to R.mipmap.star.
        assertEquals(R.mipmap.star, shadowOf(((ImageView) view.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void emptyViewFallsBackToTheFollowImage() {
        // No attributes at all, so the image must fall back to R.mipmap.empty_follow.
        EmptyView view = new EmptyView(context, Robolectric.buildAttributeSet().build());
        assertEquals(R.mipmap.empty_follow, shadowOf(((ImageView) view.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void roundImageViewTakesEachCornerAndTheBorder() {
        // Each corner gets a different px value, so a value read into the wrong field shows up as
        // a mismatch.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.radiusTopLeft, "1px").addAttribute(R.attr.radiusTopRight, "2px")
                .addAttribute(R.attr.radiusBottomLeft, "3px").addAttribute(R.attr.radiusBottomRight, "4px")
                .addAttribute(R.attr.roundBorderWidth, "5px").addAttribute(R.attr.roundBorderColor, "#ff0000").build();
        RoundImageView view = new RoundImageView(context, attrs);
        // The values are in px, so they come back as the same numbers whatever the test screen's
        // density.
        assertEquals(1, view.radiusTopLeft);
        assertEquals(2, view.radiusTopRight);
        assertEquals(3, view.radiusBottomLeft);
        assertEquals(4, view.radiusBottomRight);
        assertEquals(5, view.borderWidth);
        // "#ff0000" parses to the same int as Color.RED.
        assertEquals(Color.RED, view.borderColor);
    }

    @Test
    public void roundImageViewSharedRadiusOverridesTheCorners() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.radiusTopLeft, "1px").addAttribute(R.attr.roundRadius, "9px").build();
        RoundImageView view = new RoundImageView(context, attrs);
        assertEquals(9, view.radiusTopLeft);
        assertEquals(9, view.radiusBottomRight);
        // No roundBorderColor is given, so the border colour is expected to be black.
        assertEquals(Color.BLACK, view.borderColor);
    }
}
