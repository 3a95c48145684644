package com.norroro.social.network.allinone.models;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * The root object of news-top-headlines-<cc>.json, kept as fetched.
 */
public class NewsTopHeadlinesApiResponse {
    private String status;
    private int totalResults;
    private List<JsonObject> articles;
}
