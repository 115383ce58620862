// Stand-in for the Android Image Slider library (com.smarteist.autoimageslider), which no registry here serves.
package com.smarteist.autoimageslider;

/** Page transitions of a {@link SliderView}: SIMPLETRANSFORMATION is the plain sideways slide. */
public enum SliderAnimations {
    /**
     * The stub has only this value; the library also offers fade, cube, zoom and other
     * transformations.
     */
    SIMPLETRANSFORMATION
}
