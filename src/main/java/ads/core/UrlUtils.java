/*
 * Static helpers on URL strings: parsing into java.net.URI, normalizing the scheme, cutting a URL
 * to its directory, and classifying store and video links. Parse failures give a null URI, and the
 * string helpers then return their input unchanged.
 */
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
     * Returns null instead of throwing on a syntax error.
     */
    public static URI parseUri(String url) {
        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            uri = null;
        }
        return uri;
    }

    public static String normalizeScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        URI uri = parseUri(url);
        if (uri == null) {
            return url;
        }
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return "http://" + url;
        }
        String lowerScheme = scheme.toLowerCase(Locale.getDefault());
        if (scheme.equals(lowerScheme)) {
            return url;
        }
        int schemeIndex = url.indexOf(scheme);
        return schemeIndex < 0 ? url : new StringBuilder(lowerScheme).append(url.substring(scheme.length() + schemeIndex)).toString();
    }

    /**
     * The multi-argument URI constructor quotes illegal characters; a syntax error gives null.
     */
    public static URI buildUri(String scheme, String authority, String path, String query, String fragment) {
        URI uri;
        try {
            uri = new URI(scheme, authority, path, query, fragment);
        } catch (URISyntaxException e) {
            uri = null;
        }
        return uri;
    }

    public static String toDirectoryUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        URI uri = parseUri(url);
        if (uri == null) {
            return url;
        }
        URI normalized = uri.normalize();
        if (normalized.isOpaque()) {
            return url;
        }
        URI directory = normalized.resolve("./");
        return directory == null ? url : directory.toString();
    }

    /**
     * True only when the scheme is exactly "market"; the comparison is case-sensitive.
     */
    public static boolean isMarketUrl(String url) {
        boolean isMarket = false;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri.getScheme() != null && uri.getScheme().equals("market")) {
                isMarket = true;
            }
        }
        return isMarket;
    }

    /**
     * The host must equal "play.google.com" exactly and the scheme must start with "http", so both
     * http and https match.
     */
    public static boolean isGooglePlayUrl(String url) {
        boolean isGooglePlay = false;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri.getHost() != null && uri.getHost().equals("play.google.com") && uri.getScheme() != null && uri.getScheme().startsWith("http")) {
                isGooglePlay = true;
            }
        }
        return isGooglePlay;
    }

    /**
     * Judges by file extension alone through MimeTypeMap; a URL ending in ".mp4", for example,
     * maps to a "video/" type.
     */
    public static boolean isVideoUrl(String url) {
        boolean isVideo = false;
        if (!TextUtils.isEmpty(url)) {
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
            if (mimeType != null && mimeType.startsWith("video/")) {
                isVideo = true;
            }
        }
        return isVideo;
    }

}
