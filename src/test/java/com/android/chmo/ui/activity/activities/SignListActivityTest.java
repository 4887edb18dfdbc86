package com.android.chmo.ui.activity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.chmo.AppDriver;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignListActivityTest {
    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) app.stop();
    }

    /** The stand-in's seed plus eight more members, and eleven sign-ups for activity 402. */
    private static File seedWithElevenSignUps() throws Exception {
        File from = new File("stubs/com/android/chmo/backend"), to = Files.createTempDirectory("chmo-seed").toFile();
        for (File f : from.listFiles()) Files.copy(f.toPath(), new File(to, f.getName()).toPath());
        File seedFile = new File(to, "seed.json");
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray users = seed.getAsJsonArray("users"), signs = seed.getAsJsonArray("signs");
        String[] members = {"1001", "1002", "1003", "1101", "1102", "1103", "1104", "1105", "1106", "1107", "1108"};
        for (int i = 0; i < members.length; i++) {
            if (i >= 3) {
                JsonObject u = new JsonObject();
                u.addProperty("pk", members[i]);
                u.addProperty("phone", "1360000000" + i);
                u.addProperty("password", "123456");
                u.addProperty("pet", "报名者" + i);
                u.addProperty("hphoto", "");
                users.add(u);
            }
            JsonObject s = new JsonObject();
            s.addProperty("partypk", "402");
            s.addProperty("memberpk", members[i]);
            s.addProperty("people", "p" + i);
            s.addProperty("tel", "13600000000");
            s.addProperty("count", 1);
            s.addProperty("fee", "100");
            s.addProperty("ago", 20 - i);
            signs.add(s);
        }
        Files.write(seedFile.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        return to;
    }

    @Test
    public void loadsTheNextPageWhenPulledUpAfterAFullFirstPage() throws Exception {
        System.setProperty("chmo.backend.dir", seedWithElevenSignUps().getPath());
        try {
            app = new AppDriver();
        } finally {
            System.clearProperty("chmo.backend.dir");
        }
        app.start(new Intent(RuntimeEnvironment.getApplication(), SignListActivity.class).putExtra("pk", "402"));
        List<String> first = app.texts();
        // newest first: the ten latest sign-ups, and the earliest one is on page 2
        assertTrue(first.toString(), first.contains("报名者10") && first.contains("小王"));
        assertFalse(first.contains("测试用户"));
        assertTrue(first.toString(), first.contains("上拉加载更多"));

        app.pullUp("refresh_layout");
        List<String> all = app.texts();
        assertTrue(all.toString(), all.contains("测试用户") && all.contains("报名者10"));
        assertEquals(all.toString(), "没有更多数据了", all.get(all.size() - 1));
    }
}
