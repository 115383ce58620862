// Stand-in for the carousel-view library (alirezat775.lib.carouselview), which no registry here serves.
package alirezat775.lib.carouselview;

/** Told when another item settles in the middle of the carousel, and of every scroll step. */
public interface CarouselListener {

    void onPositionChange(int position);

    void onScroll(int dx, int dy);
}
