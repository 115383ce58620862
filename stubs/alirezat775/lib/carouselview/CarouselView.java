// Stand-in for the carousel-view library (alirezat775.lib.carouselview), which no registry here serves.
package alirezat775.lib.carouselview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The list a {@link Carousel} drives; placed in layouts. */
public class CarouselView extends RecyclerView {

    public CarouselView(Context context) {
        super(context);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
