package com.norroro.social.network.allinone.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The app's own small helpers: preferences in "lite-shared-pref", app-private text files, the
 * ItemType converter and a remote size probe.
 */
public final class AppUtils {
    public static final String PREFS = "lite-shared-pref";

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static void putLongPref(Context context, String key, long value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    /**
     * The whole text of the app-private file, or null when there is none.
     */
    public static String readFile(Context context, String fileName) throws IOException {
        FileInputStream in;
        try {
            in = context.openFileInput(fileName);
        } catch (FileNotFoundException e) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    /**
     * Replaces the app-private file with the text. A failed write is printed and leaves the file
     * as the write left it.
     */
    public static void writeFile(Context context, String content, String fileName) {
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored itemType column back to the enum: the inverse of ItemType.getCode(). A NULL or
     * unknown code gives OTHERS, the type an item has when none is set.
     */
    public static ItemType toItemType(Integer code) {
        if (code != null) {
            for (ItemType type : ItemType.values()) {
                if (type.getCode().equals(code)) {
                    return type;
                }
            }
        }
        return ItemType.OTHERS;
    }

    /**
     * The size in bytes that the server gives for the URL (-1 when it gives none).
     */
    public static int getContentLength(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("HEAD");
            connection.connect();
            return connection.getContentLength();
        } finally {
            connection.disconnect();
        }
    }
}
