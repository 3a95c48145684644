package com.synnapps.carouselview;

import android.widget.ImageView;

/** Stand-in for CarouselView's ImageListener (com.synnapps:carouselview, not served). */
public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
