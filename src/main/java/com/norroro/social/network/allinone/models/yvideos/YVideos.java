package com.norroro.social.network.allinone.models.yvideos;

import com.google.gson.JsonObject;

/**
 * One entry of yvideos-most-popular-<cc>.json, kept as fetched.
 */
public class YVideos {
    private String id;
    private JsonObject snippet;
}
