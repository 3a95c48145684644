/*
 * Lists three kinds of banner action, used by Banner's bannerAction field.
 */
package com.norroro.social.network.allinone.models;

public enum BannerAction {
    SHARE,
    ACTIVITY_LAUNCH,
    ANDROID_APP;
}
