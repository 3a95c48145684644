// Stand-in for CarouselView's ImageClickListener (com.synnapps:carouselview, not served).
package com.synnapps.carouselview;

public interface ImageClickListener {
    void onClick(int position);
}
