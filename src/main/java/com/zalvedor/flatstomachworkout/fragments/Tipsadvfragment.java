package com.zalvedor.flatstomachworkout.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalvedor.flatstomachworkout.R;

/**
 * One tip page of the tips pager. The adapter hands it its pager position as "pos", and the tip
 * shown is the one at that position in R.array.advtips (20 tips, the most pages the pager has),
 * so positions that hold an ad page skip their tip.
 */
public class Tipsadvfragment extends Fragment {

    /**
     * Kept public and argument-free so the system can recreate the fragment; the position travels
     * in the arguments.
     */
    public Tipsadvfragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tipsadv, container, false);
        // requireArguments throws IllegalStateException when the fragment has no arguments; a
        // missing "pos" reads as 0, the first tip.
        int pos = requireArguments().getInt("pos");
        String[] tips = getResources().getStringArray(R.array.advtips);
        ((TextView) view.findViewById(R.id.tip_text)).setText(tips[pos]);
        return view;
    }
}
