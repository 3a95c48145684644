package com.synnapps.carouselview;

/** Stand-in for CarouselView's ImageClickListener (com.synnapps:carouselview, not served). */
public interface ImageClickListener {
    void onClick(int position);
}
