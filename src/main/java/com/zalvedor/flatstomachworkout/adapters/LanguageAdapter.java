/*
 * Lists languages with a flag and a radio button, and on a tap stores the chosen language code and
 * applies it. arr, lang_flag and language_short are read by the same index, so row i shows name
 * arr[i] and flag i and stands for code language_short[i]. The checked row is the static
 * CrossPromoMainActivity.selectedPosition, which a click sets and from which every row then
 * rebinds. The three-argument constructor sets lang_fragmnt, so a click restarts the current
 * activity; the five-argument one leaves it false, so a click shows an ad instead.
 */
package com.zalvedor.flatstomachworkout.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavio.common.Library;
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.activities.CrossPromoMainActivity;
import com.zalvedor.flatstomachworkout.utils.AdmobAds;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder>{

    private String arr[];
    private Context context;
    private TypedArray lang_flag;
    public static int lang_position;
    boolean lang_fragmnt;

    private SharedPreferences launchDataPreferences1;
    private SharedPreferences.Editor prefsEditor;
    private String languageToLoad;
    private int radioBtn;
    private Library library;

    int firsttimeshow = 0;

    LinearLayout nativeAdContainer;
    AdmobAds admobAdsObject;
    /**
     * Language codes in row order; for example, a tap on row 3 stores es. The array needs at least
     * as many entries as arr, or a tap past its end throws.
     */
    String[] language_short = {"en", "af", "hi", "es", "fr", "de", "ar", "zh", "ru", "ja", "ko", "pt", "it", "in", "nl" };

    public class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.language_name);
            radioButton = itemView.findViewById(R.id.radio_button);
            lang_layout = itemView.findViewById(R.id.flag_layout);
            img_flag = itemView.findViewById(R.id.img_flag);

        }

        private TextView name;
        private RadioButton radioButton;
        private ImageView img_flag;
        private RelativeLayout lang_layout;
    }

    public LanguageAdapter(String[] arr, TypedArray lang_flag, Context context, LinearLayout nativeAdContainer, AdmobAds admobAdsObject) {

        this.arr = arr;
        this.context = context;
        this.lang_flag = lang_flag;

        launchDataPreferences1 = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        prefsEditor = launchDataPreferences1.edit();
        languageToLoad = launchDataPreferences1.getString("languageToLoad", "en");
        // The saved code, en by default, is looked up in language_short, and an unknown code gives
        // -1. This constructor leaves selectedPosition as it is.
        radioBtn = getIndexOf(language_short, launchDataPreferences1.getString("languageToLoad", "en") );

        library = new Library(context);
        this.firsttimeshow = 1;
        this.nativeAdContainer = nativeAdContainer;
        this.admobAdsObject = admobAdsObject;
        lang_fragmnt = false;
    }

    /**
     * Linear search by equals that returns the first matching index, or -1 when nothing matches;
     * str must not be null.
     */
    public int getIndexOf(String[] array, String str) {
        for (int i = 0; i < array.length; i++) {
            if (str.equals(array[i])) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        return arr.length;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_row,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.name.setText(arr[position]);

        if (position == CrossPromoMainActivity.selectedPosition){
            holder.radioButton.setChecked(true);
        }else {
            holder.radioButton.setChecked(false);
        }

        holder.radioButton.setChecked(position == CrossPromoMainActivity.selectedPosition);
        // lang_flag must hold a drawable at every position of arr.
        holder.img_flag.setImageDrawable(lang_flag.getDrawable(position));


        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The static position is set before the code is read from it and before
                // notifyDataSetChanged. The rebind then checks this row and unchecks all the
                // others.
                CrossPromoMainActivity.selectedPosition = position;
                setLanguageToLoad(language_short[ CrossPromoMainActivity.selectedPosition ]);

                // Values go to Library under the keys langnew, radiobtnposition and
                // languageToLoad. The constructors read languageToLoad back from the default
                // SharedPreferences, so a later adapter checks this language only if Library saves
                // it there.
                getLibrary().saveBoolean("langnew", true, getContext());
                getLibrary().saveInt("radiobtnposition", position, getContext());
                getLibrary().saveString("languageToLoad", getLanguageToLoad(), getContext());
                getLibrary().updateLocale(getContext(), getLanguageToLoad());
                notifyDataSetChanged();

                if (lang_fragmnt) {

                    // Restart the activity so the new locale takes effect
                    if(getContext() instanceof AppCompatActivity) {

                        AppCompatActivity activity = (AppCompatActivity)getContext();
                        // The activity is restarted with its own launching intent, so any extras
                        // it was started with are kept.
                        Intent intent = activity.getIntent();
                        activity.startActivity(intent);
                        activity.finish();

                    }

                }else {
                    if (admobAdsObject != null){
                        // Reached only when lang_fragmnt is false and an AdmobAds object was
                        // supplied; the container and the 5 are passed through as given.
                        admobAdsObject.displayAdmobAdOnLoad_Dialog(nativeAdContainer, 5);
                    }
                }




            }
        });
    }

    private Context getContext() {
        return context;
    }

    private Library getLibrary() {
        return library;
    }

    private String getLanguageToLoad() {
        return languageToLoad;
    }


    private void setLanguageToLoad(String languageToLoad) {
        this.languageToLoad = languageToLoad;
    }

    /**
     * lang_fragmnt is set to true here, so clicks take the restart path. No ad container or
     * AdmobAds is stored by this constructor.
     */
    public LanguageAdapter(String[] arr, TypedArray lang_flag, Context context) {
        this.arr = arr;
        this.context = context;
        this.lang_flag = lang_flag;

        launchDataPreferences1 = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        prefsEditor = launchDataPreferences1.edit();
        languageToLoad = launchDataPreferences1.getString("languageToLoad", "en");
        radioBtn = getIndexOf(language_short, launchDataPreferences1.getString("languageToLoad", "en") );
        // The rows check the row at selectedPosition, so the saved language is checked here.
        CrossPromoMainActivity.selectedPosition = radioBtn;

        library = new Library(context);
        this.firsttimeshow = 1;
        lang_fragmnt = true;
    }
}
