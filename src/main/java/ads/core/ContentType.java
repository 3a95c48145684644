/*
 * Lists five content kinds, from plain strings to rich media.
 */
package ads.core;

public enum ContentType {
    STRING,
    IMAGE,
    VIDEO,
    VAST_VIDEO,
    RICH_MEDIA;
}
