/*
 * Checks CodeUtils.randomCode over 500 draws and the SMS text getCodeStr builds for type 0 and
 * type 1.
 */
package com.android.chmo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CodeUtilsTest {

    @Test
    public void randomCodeIsAlwaysSixDigitsAndVaries() {
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < 500; i++) {
            String code = CodeUtils.randomCode();
            // Exactly six digits, so a code below 100000 must keep its leading zeros.
            assertTrue(code, code.matches("\\d{6}"));
            seen.add(code);
        }
        // More than 400 distinct codes out of 500; with a million possible codes, repeats should
        // be rare.
        assertTrue(seen.size() > 400);
    }

    @Test
    public void smsTextNamesTheUseByTypeAndCarriesTheCodeAsGiven() {
        // "012345" keeps its leading zero, so the code has to pass through as text.
        assertEquals("您正在注册账号，验证码为012345，请勿泄露给他人。", CodeUtils.getCodeStr(0, "012345"));
        assertEquals("您正在重置密码，验证码为987654，请勿泄露给他人。", CodeUtils.getCodeStr(1, "987654"));
    }
}
