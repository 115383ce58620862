// Stand-in for the carousel-view library (alirezat775.lib.carouselview), which no registry here serves.
package alirezat775.lib.carouselview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Adapter of a {@link CarouselView}; its items are held by {@link CarouselViewHolder}s. */
public abstract class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder> {

    public static class CarouselViewHolder extends RecyclerView.ViewHolder {

        public CarouselViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
