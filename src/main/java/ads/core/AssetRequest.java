/*
 * Holds the style ids and asset names that an asset request asks for, and prints both lists inside
 * a braced, multi-line block.
 */
package ads.core;

import java.util.List;

public final class AssetRequest {
    public List<Integer> requestedStyles;
    public List<String> requestedAssets;

    @Override
    public final String toString() {
        return "\n { \n "
                + "requestedStyles " + this.requestedStyles + ","
                + "\n requestedAssets " + this.requestedAssets +
                "\n } \n ";
    }
}
