/*
 * Turns a caption into a bitmap sized from its length and character mix, draws the text filled in
 * black with a light outline on top, and writes it as a PNG into a folder on external storage. The
 * file name is the caption with path-reserved characters swapped for underscores, so the same text
 * always overwrites the same file.
 */
package com.example.yin.emoticonbuilder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Renders text to a PNG on external storage; path holds the file written last, and save answers
 * whether it was written.
 */
public class SaveImage {
    private static final String CACHE_PATH = "/EmoticonBuilder";
    public static String path;

    public static boolean save(String inputText) {   //save png to SD card

        int textLength = inputText.length();
        char[] array = inputText.toCharArray();
        int englishCount = 0;
        for (char ch : array) {
            // Narrowing to a signed byte and widening back gives the same char only below 128 or
            // from U+FF80 to U+FFFF, so this counts mostly ASCII characters.
            byte bt = (byte) ch;
            if ((char) bt == ch)
                ++englishCount;
        }
        Log.d("yzh", "englishCount = " + englishCount);
        // Comes before the division below, so empty text returns false instead of dividing by
        // zero.
        if (textLength == 0)
            return false;
        int fontSize = 400 / textLength;
        int width;
        // Mostly narrow text gets half the width per character: "hi!" gives fontSize 133 and width
        // 199, while two CJK characters give fontSize 200 and width 400.
        if (englishCount > (textLength / 2))
            width = fontSize * textLength / 2;
        else
            width = fontSize * textLength;    //根据字数自动设定图片大小
        int height = fontSize * 2;
        Bitmap emoticonBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(emoticonBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(fontSize);
        paint.setColor(Color.BLACK);
        canvas.drawText(inputText, 0, height * 3 / 4, paint);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setTextSize(fontSize);
        paint.setARGB(250, 235, 235, 235);
        canvas.drawText(inputText, 0, height * 3 / 4, paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        File cacheDir = new File(Environment.getExternalStorageDirectory().getPath() + CACHE_PATH);
        cacheDir.mkdirs();
        path = cacheDir + "/" + inputText.replaceAll("[\\\\/:*?\"<>|]", "_") + ".png"; // file to store emoji
        try {
            FileOutputStream os = new FileOutputStream(path);
            // PNG is lossless, so the quality argument has no effect, and the result reports
            // whether encoding succeeded.
            boolean written = emoticonBitmap.compress(Bitmap.CompressFormat.PNG, 50, os);
            os.close();
            return written;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }

}
