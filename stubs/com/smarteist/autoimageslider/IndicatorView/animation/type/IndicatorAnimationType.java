// Stand-in for the Android Image Slider library (com.smarteist.autoimageslider), which no registry here serves.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

/** How the selected dot of a slider's indicator moves: SLIDE glides along with the page. */
public enum IndicatorAnimationType {
    /**
     * The stub has only SLIDE; the library's enum also has WORM, DROP, SWAP and more.
     */
    SLIDE
}
