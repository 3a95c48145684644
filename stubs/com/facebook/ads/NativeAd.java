// Stand-in for Facebook Audience Network's NativeAd (com.facebook.android:audience-network-sdk, not served): a type only.
package com.facebook.ads;

public class NativeAd {
}
