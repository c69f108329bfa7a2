/*
 * STAND-IN for the SunmiV2 printer library (com.sunmi.sunmiv2.services.SunmiPrinter), which no
 * registry serves and which drives a Sunmi receipt printer, a device that is not here. It keeps
 * the calls the app makes and puts on "paper" what the device would print: every line goes to the
 * log (tag SunmiPrinter) and is appended to files/sunmi-paper.txt in the app's storage.
 */
package com.sunmi.sunmiv2.services;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.sunmi.sunmiv2.contracts.SunmiCallback;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class SunmiPrinter {
    public static final String PAPER_FILE = "sunmi-paper.txt";
    private static final String TAG = "SunmiPrinter";
    private static SunmiPrinter instance;

    private File paper;
    private float fontSize = 24f;

    public static synchronized SunmiPrinter getInstance() {
        if (instance == null) {
            instance = new SunmiPrinter();
        }
        return instance;
    }

    /** Connects to the printer of this device: here, the paper file in the app's storage. */
    public void initPrinter(Context context) {
        paper = new File(context.getFilesDir(), PAPER_FILE);
    }

    public void printText(String text, SunmiCallback callback) {
        print(text, callback);
    }

    public void printTextWithFont(String text, String typeface, float size, SunmiCallback callback) {
        fontSize = size;
        print(text, callback);
    }

    public void setFontSize(float size, SunmiCallback callback) {
        fontSize = size;
        done(callback, true);
    }

    /**
     * One row of columns: each text is wrapped at its width in characters and aligned left (0),
     * centred (1) or right (2) in it.
     */
    public void printColumnsText(String[] texts, int[] widths, int[] aligns, SunmiCallback callback) {
        StringBuilder rows = new StringBuilder();
        boolean more = true;
        for (int line = 0; more; line++) {
            more = false;
            for (int i = 0; i < texts.length; i++) {
                int start = Math.min(line * widths[i], texts[i].length());
                int end = Math.min(start + widths[i], texts[i].length());
                int space = widths[i] - (end - start);
                int before = aligns[i] == 2 ? space : aligns[i] == 1 ? space / 2 : 0;
                rows.append(" ".repeat(before)).append(texts[i], start, end).append(" ".repeat(space - before));
                more |= end < texts[i].length();
            }
            rows.append('\n');
        }
        print(rows.toString(), callback);
    }

    private void print(String text, SunmiCallback callback) {
        Log.i(TAG, "[" + fontSize + "] " + text);
        if (paper == null) {
            done(callback, false);
            return;
        }
        try (FileWriter writer = new FileWriter(paper, true)) {
            writer.write(text);
            done(callback, true);
        } catch (IOException e) {
            Log.e(TAG, "paper not written", e);
            done(callback, false);
        }
    }

    private void done(SunmiCallback callback, boolean success) {
        if (callback == null) {
            return;
        }
        try {
            callback.onRunResult(success);
        } catch (RemoteException e) {
            Log.e(TAG, "callback failed", e);
        }
    }
}
