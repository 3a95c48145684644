package ads.core;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.regex.Pattern;

public final class UrlUtils {
    public static final Pattern SLASH = Pattern.compile("/");

    /**
     * Returns null instead of throwing on unparsable input. The callers here then return the raw
     * string.
     */
    public static URI parseUri(String str) {
        URI uri;
        try {
            uri = new URI(str);
        } catch (URISyntaxException e) {
            uri = null;
        }
        return uri;
    }

    public static String normalizeScheme(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        URI parseUri = parseUri(str);
        if (parseUri == null) {
            return str;
        }
        String scheme = parseUri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return "http://" + str;
        }
        String lowerCase = scheme.toLowerCase(Locale.getDefault());
        if (scheme.equals(lowerCase)) {
            return str;
        }
        int indexOf = str.indexOf(scheme);
        return indexOf < 0 ? str : new StringBuilder(lowerCase).append(str.substring(scheme.length() + indexOf)).toString();
    }

    /**
     * Returns null when the five-part URI constructor throws URISyntaxException.
     */
    public static URI buildUri(String str, String str2, String str3, String str4, String str5) {
        URI uri;
        try {
            uri = new URI(str, str2, str3, str4, str5);
        } catch (URISyntaxException e) {
            uri = null;
        }
        return uri;
    }

    public static String toDirectoryUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        URI parseUri = parseUri(str);
        if (parseUri == null) {
            return str;
        }
        URI normalize = parseUri.normalize();
        // Opaque URIs such as mailto:x have no path to trim and are returned unchanged.
        if (normalize.isOpaque()) {
            return str;
        }
        URI resolve = normalize.resolve("./");
        return resolve == null ? str : resolve.toString();
    }

    public static boolean isMarketUrl(String str) {
        boolean z = false;
        if (!TextUtils.isEmpty(str)) {
            Uri parse = Uri.parse(str);
            if (parse.getScheme() != null && parse.getScheme().equals("market")) {
                z = true;
            }
        }
        return z;
    }

    public static boolean isGooglePlayUrl(String str) {
        boolean z = false;
        if (!TextUtils.isEmpty(str)) {
            Uri parse = Uri.parse(str);
            // Needs host play.google.com and a scheme starting with "http", so both http and https
            // match.
            if (parse.getHost() != null && parse.getHost().equals("play.google.com") && parse.getScheme() != null && parse.getScheme().startsWith("http")) {
                z = true;
            }
        }
        return z;
    }

    public static boolean isVideoUrl(String str) {
        boolean z = false;
        if (!TextUtils.isEmpty(str)) {
            // Decided by file extension alone. A URL ending in .mp4 matches when the platform maps
            // that extension to a video/ type.
            String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(str));
            if (mimeTypeFromExtension != null && mimeTypeFromExtension.startsWith("video/")) {
                z = true;
            }
        }
        return z;
    }

}
