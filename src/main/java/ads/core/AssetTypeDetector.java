/*
 * Classifies an asset URL as unknown, video, image or text by the extension at the end of its
 * path. The extension is looked up in the platform MIME type table, and the major MIME type picks
 * one of the ids in TYPE_IDS. If there is no path, no MIME type or an unmatched major type, the
 * result stays at 1.
 */
package ads.core;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public final class AssetTypeDetector {
	// 1 = unknown, 2 = video, 3 = image, 4 = text
	public static final int[] TYPE_IDS = new int[] {
			1,
			2,
			3,
			4
	};

	public static int detectAssetType(String url) {
		int assetType = 1; // unknown

		Uri assetUri = Uri.parse(url);
		// The parsed URL must have a non-empty path, so a URL with only a scheme and host is left
		// as unknown.
		boolean fileNameDetected = !TextUtils.isEmpty(assetUri.getPath());
		if (fileNameDetected){
			String extension = null;
			if (!TextUtils.isEmpty(url)) {
				// The fragment is cut first and then the query, so "a/b.png?x=1#top" becomes
				// "a/b.png" and then "b.png". A '#' or '?' at index 0 is not stripped.
				final int anchor = url.lastIndexOf('#');
                String filename = (anchor > 0) ? url.substring(0, anchor) : url;
                final int pos = filename.lastIndexOf('?');
                if (pos > 0) {
                	filename = filename.substring(0, pos);
                }
                final int slash = filename.lastIndexOf('/');
                if (slash >= 0) {
                	filename = filename.substring(slash + 1);
                }
                // With no dot the extension is the empty string rather than null, so a name such
                // as "photo" is still looked up.
                extension = "";
                if (!filename.isEmpty()) {
					// Only the last dot counts, so "clip.tar.mp4" gives "mp4".
					final int dot = filename.lastIndexOf('.');
					if (dot >= 0) {
                		extension = filename.substring(dot + 1);
                	}
                }
			}

			MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
			final String mimeType = (null != extension) ? mimeTypeMap.getMimeTypeFromExtension(extension) : null;
			if (!TextUtils.isEmpty(mimeType)) {
				// This matches on the major MIME type prefix, so for example "image/png" yields 3.
				if (mimeType.startsWith("image")) {
					assetType = 3; // image
				} else if (mimeType.startsWith("video")) {
					assetType = 2; // video
				} else if (mimeType.startsWith("text")) {
					assetType = 4; // text
				} else {
					"Unknown asset type for ".concat(String.valueOf(url));
				}
			} else {
				"No mime type found for asset ".concat(String.valueOf(url));
			}
		} else {
			"No file path found for asset ".concat(String.valueOf(url));
		}

		return assetType;
	}

	protected AssetTypeDetector() {
	}
}
