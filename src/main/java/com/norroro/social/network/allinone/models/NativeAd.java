/*
 * Declares an empty public class with no fields or methods.
 */
package com.norroro.social.network.allinone.models;

public class NativeAd {
}
