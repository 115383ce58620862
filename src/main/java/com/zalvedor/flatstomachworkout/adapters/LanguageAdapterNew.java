/*
 * Shows a plain list of language names, one per row, with no flag, check state or click handling.
 * The constructor reads the saved language code from the default SharedPreferences and finds its
 * index in language_short. onBindViewHolder only sets the name text from arr, so the radio buttons
 * keep whatever state the inflated layout gives them.
 */
package com.zalvedor.flatstomachworkout.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavio.common.Library;
import com.zalvedor.flatstomachworkout.R;

public class LanguageAdapterNew extends RecyclerView.Adapter<LanguageAdapterNew.ViewHolder>{

    private String arr[];
    private Context context;
    public static int lang_position;

    private SharedPreferences launchDataPreferences1;
    private SharedPreferences.Editor prefsEditor;
    private String languageToLoad;
    private int radioBtn;

    private Library library;

    int firsttimeshow = 0;

    /**
     * This code list is shorter than LanguageAdapter's and lacks af and hi, so the same index maps
     * to a different language in the two adapters.
     */
    String[] language_short = {"en", "es", "fr", "de", "ar", "zh", "ru", "ja", "ko", "pt", "it", "in", "nl" };

    public class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.language_name);
            radioButton = itemView.findViewById(R.id.radio_button);
            lang_layout = itemView.findViewById(R.id.flag_layout);

        }

        private TextView name;
        private RadioButton radioButton;
        private RelativeLayout lang_layout;
    }

    public LanguageAdapterNew(String[] arr, Context context) {

        this.arr = arr;
        this.context = context;

        launchDataPreferences1 = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        prefsEditor = launchDataPreferences1.edit();
        languageToLoad = launchDataPreferences1.getString("languageToLoad", "en");
        // Gives -1 when the saved code is missing from this list, for example af or hi.
        radioBtn = getIndexOf(language_short, launchDataPreferences1.getString("languageToLoad", "en") );

        library = new Library(context);
        this.firsttimeshow = 1;
    }

    /**
     * Same linear search as in LanguageAdapter: the first index whose entry equals str, or -1 when
     * none does.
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
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // getItemCount is arr.length, so every bound position indexes arr directly.
        holder.name.setText(arr[position]);
    }
}
