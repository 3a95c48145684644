/*
 * Static helpers shared by the ads code: decimal rounding, stream copy and quiet close, intent
 * resolution, URL encoding and query parsing, a main-thread guard and a string hash.
 */
package ads.core;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import sdk.ads.internal.core.AdManagerApp;

public final class Util {
    public final static int defaultValue = 0;

    public static double round(double value, int places) {
        // -1 means no rounding. Other values round half up to that many decimals, e.g. round(1.25,
        // 1) gives Math.round(12.5) = 13, then 13 / 10 = 1.3.
        if (places == -1) {
            return value;
        }
        return Math.round(value * Math.pow(10, (double) places)) / Math.pow(10, (double) places);
    }

    public static long copy(InputStream from, OutputStream to) throws IOException {
        // Copies in 1024-byte chunks until read returns -1 and returns the total byte count;
        // neither stream is closed here.
        byte buffer[] = new byte[1024];
        long total = 0;
        while (true) {
            int count = from.read(buffer);
            if (count < 0) {
                break;
            }
            to.write(buffer, 0, count);
            total += count;
        }
        return total;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable t) {

            }
        }
    }

    public static boolean isIntentResolvable(Intent intent) {
        List resolveInfo =
                AdManagerApp.getInstance().getApplicationContext().getPackageManager().
                        queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // True when at least one activity matches the intent under MATCH_DEFAULT_ONLY.
        return resolveInfo.size() > 0;
    }

    public static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public static void assertNotMainThread() {
        // Throws when called on the main thread, so blocking work fails at once instead of running
        // there.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Must be called from a background thread!");
        }
    }

    public static Map<String, String> parseQuery(String query) {
        final Map<String, String> queryParams = new HashMap<>();

        if (!TextUtils.isEmpty(query)) {
            String queries[] = query.split("&");
            for (String item : queries) {
                String pair[] = item.split("=");
                // A pair whose raw name is exactly event is skipped: a=1&event=x&b gives a=1 and b
                // with an empty value.
                if (pair[0].equals("event")) {
                    continue;
                }
                String key = "";
                try {
                    key = URLDecoder.decode(pair[0], "UTF-8");
                } catch (UnsupportedEncodingException e) {
                }
                String value = "";
                // a parameter without "=" has an empty value
                if (pair.length > 1) {
                    try {
                        // Only the text between the first and second = is kept, so a=1=2 gives
                        // a=1.
                        value = URLDecoder.decode(pair[1], "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
                // A repeated key keeps its last value.
                queryParams.put(key, value);
            }
        }
        return queryParams;
    }

    public static long hash(String string) {
        if (string == null) {
            return 0;
        }
        // Polynomial hash with base 31 over the chars, seeded with this prime; overflow wraps
        // silently. For "a" the result is 31 * 1125899906842597 + 97 = 34902897112120604.
        long hash = 1125899906842597L; // prime
        int len = string.length();

        for (int i = 0; i < len; i++) {
            hash = 31 * hash + string.charAt(i);
        }
        return hash;
    }
}
