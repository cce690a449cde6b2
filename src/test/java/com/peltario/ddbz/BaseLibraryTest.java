/*
 * Checks three helpers of the base library under Robolectric: how the hide-icon setting is read
 * from the saved app config list, the timing window of FastClickUtils, and the text-view click
 * binding. The config test writes the list through SPUtils as Gson JSON, in the same form the app
 * reads it.
 */
package com.peltario.ddbz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import me.goldze.mvvmhabit.bean.HideIconInfo;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.textview.ViewAdapter;
import me.goldze.mvvmhabit.constant.SpConstant;
import me.goldze.mvvmhabit.utils.AppConfigUtils;
import me.goldze.mvvmhabit.utils.FastClickUtils;
import me.goldze.mvvmhabit.utils.SPUtils;

/**
 * The base library's own calls.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {
    /** Saves the app config list: AppCode and Text of each entry. */
    private static void saveConfig(String... codeAndText) {
        // Arguments come in code and text pairs; an odd count fails at codeAndText[i + 1].
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < codeAndText.length; i += 2) {
            list.add(Map.of("AppCode", codeAndText[i], "Text", codeAndText[i + 1]));
        }
        SPUtils.getInstance().put(SpConstant.commonAppConfigInfo, new Gson().toJson(list));
    }

    @Test
    public void hideIconInfoComesFromThe3001EntryThatSaysWhichToUse() {
        assertNull(AppConfigUtils.getHideIconInfo());

        // A 3001 entry without a use key and a use key under another code both give null.
        saveConfig("3002", "{\"use\":\"a\"}", "3001", "{\"other\":1}");
        assertNull(AppConfigUtils.getHideIconInfo());

        // The 3001 entry with empty text is passed over, and the second one gives type alias, with
        // detail taken from its alias key.
        saveConfig("3001", "", "3001", "{\"use\":\"alias\",\"alias\":\"Clock\"}");
        HideIconInfo info = AppConfigUtils.getHideIconInfo();
        assertEquals("alias", info.getHideIconType());
        assertEquals("Clock", info.getDetail());
    }

    @Test
    public void aSecondClickSoonAfterIsFast() throws InterruptedException {
        // The first call's result is not checked. A call straight after is fast and one 900 ms
        // later is not; fastClickFilter likewise turns false after 600 ms.
        FastClickUtils.isFastClick();
        assertTrue(FastClickUtils.isFastClick());
        Thread.sleep(900);
        assertFalse(FastClickUtils.isFastClick());
        assertTrue(FastClickUtils.fastClickFilter());
        Thread.sleep(600);
        assertFalse(FastClickUtils.fastClickFilter());
    }

    @Test
    public void textCommandRunsItsCommandOnClick() {
        AtomicInteger runs = new AtomicInteger();
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        ViewAdapter.onTextClickListener(text, new BindingCommand<>(runs::incrementAndGet));
        assertEquals(0, runs.get());
        text.performClick();
        assertEquals(1, runs.get());
    }
}
