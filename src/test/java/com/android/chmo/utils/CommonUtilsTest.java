/*
 * Feeds CommonUtils.isPhone numbers it must accept and numbers it must reject.
 */
package com.android.chmo.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void isPhoneTakesElevenDigitMainlandMobileNumbersOnly() {
        // Surrounding spaces are accepted, so the number is expected to be trimmed before it is
        // checked.
        for (String ok : new String[]{"13800138000", "19912345678", "15000000000", " 13800138000 "}) {
            assertTrue(ok, CommonUtils.isPhone(ok));
        }
        // Rejects null, empty, a wrong first or second digit, 10 or 12 digits, a letter, a +86
        // prefix and inner spaces.
        for (String bad : new String[]{null, "", "12800138000", "23800138000", "1380013800", "138001380001",
                "1380013800a", "+8613800138000", "138 0013 8000"}) {
            assertFalse(String.valueOf(bad), CommonUtils.isPhone(bad));
        }
    }
}
