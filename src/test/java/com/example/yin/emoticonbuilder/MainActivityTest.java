/*
 * Drives MainActivity under Robolectric. Each test types into the input field, clicks save or
 * send, then checks the preview, toasts, the PNG written under EmoticonBuilder on external
 * storage, and the Intent that the WXAPIFactory stub starts. Tests that don't mark storage mounted
 * see save refuse. A failed save on send starts no Intent.
 */
package com.example.yin.emoticonbuilder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Runs MainActivity in Robolectric, its host here, and drives each of its jobs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new instance per test, so every test gets its own activity, already created
     * and resumed.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    private void type(String text) {
        ((EditText) activity.findViewById(R.id.input)).setText(text);
    }

    /**
     * The activity is expected to name each PNG after the typed text, so finding the file at this
     * path also shows the right text was saved.
     */
    private File saved(String text) {
        return new File(Environment.getExternalStorageDirectory(), "EmoticonBuilder/" + text + ".png");
    }

    private void assertSize(String text, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, so outWidth and outHeight carry the PNG's size without
        // loading its pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved(text).getPath(), options);
        assertEquals(width, options.outWidth);
        assertEquals(height, options.outHeight);
    }

    @Test
    public void startsWithoutTitleAndRegistersWithWeChat() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // The first log under tag yzh must report registerApp as true; the stub returns true only
        // when the id matches the appId given to createWXAPI.
        assertEquals("registerApp true", ShadowLog.getLogsForTag("yzh").get(0).msg);
    }

    @Test
    public void previewShowsTypedTextOrAPromptWhenEmpty() {
        TextView preview = (TextView) activity.findViewById(R.id.image_text);
        type("hi");
        assertEquals("hi", preview.getText().toString());
        type("你好");
        assertEquals("你好", preview.getText().toString());
        type("");
        assertEquals("不说点什么吗", preview.getText().toString());
    }

    @Test
    public void saveWithoutStorageWritesNothing() {
        type("hi");
        activity.findViewById(R.id.save).performClick();
        assertEquals("未检测到SD卡", ShadowToast.getTextOfLatestToast());
        assertFalse(saved("hi").exists());
        activity.findViewById(R.id.send).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void saveWritesAPngSizedFromTheText() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        type("hi");
        activity.findViewById(R.id.save).performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        // Two Latin letters give 200 by 400 and two Chinese characters give 400 by 400, so width
        // follows the rendered text, not its character count.
        assertSize("hi", 200, 400);
        type("你好");
        activity.findViewById(R.id.save).performClick();
        assertSize("你好", 400, 400);
        // Empty text saves nothing and reports failure.
        type("");
        activity.findViewById(R.id.save).performClick();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        // A directory now sits where ok.png would go, so writing the file fails and save must
        // report it.
        assertTrue(saved("ok").mkdirs());
        type("ok");
        activity.findViewById(R.id.save).performClick();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendSavesThePngAndHandsItToWeChat() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        type("hi");
        activity.findViewById(R.id.send).performClick();
        File png = saved("hi");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", intent.getPackage());
        assertEquals(png.getPath(), intent.getStringExtra("emojiPath"));
        // The thumbnail must be the saved PNG byte for byte.
        assertArrayEquals(Files.readAllBytes(png.toPath()), intent.getByteArrayExtra("thumbData"));
        type("");
        activity.findViewById(R.id.send).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
