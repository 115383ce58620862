/*
 * Shows the language choices as a vertical list. Names come from R.array.languagenames and flags
 * from R.array.languageflags, and LanguageAdapter pairs them by position, so both arrays must be
 * in the same order. The saved "languageToLoad" is read from default shared preferences and
 * defaults to "en".
 */
package com.zalvedor.flatstomachworkout.fragments;

import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavio.common.Library;
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.adapters.LanguageAdapter;
import com.zalvedor.flatstomachworkout.utils.AdmobAds;

public class LanguageFragment extends Fragment {

    private SharedPreferences launchDataPreferences;
    private SharedPreferences.Editor prefsEditor;
    private String languageToLoad;
    private Library library;
    private SharedPreferences mSharedPreferences;
    private AdmobAds admobAdsObject = null;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        launchDataPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        prefsEditor = launchDataPreferences.edit();
        // "en" is used when no language has been saved yet.
        languageToLoad = launchDataPreferences.getString("languageToLoad", "en");

        library = new Library(getActivity());
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        View view = inflater.inflate(R.layout.fragment_language, container, false);
        RecyclerView languageRecyclerView = view.findViewById(R.id.recycler_language);
        // Turned off so the list does not scroll on its own inside a scrolling parent.
        languageRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);

        // language names and their flag images
        String[] language = getResources().getStringArray(R.array.languagenames);
        // A TypedArray rather than an int array, so the adapter can resolve each flag drawable by
        // the same index as its name.
        TypedArray languageflags = getResources().obtainTypedArray(R.array.languageflags);
        LanguageAdapter adapter = new LanguageAdapter(language, languageflags, getActivity());
        languageRecyclerView.setLayoutManager(linearLayoutManager);
        languageRecyclerView.setAdapter(adapter);
        return view;
    }
}
