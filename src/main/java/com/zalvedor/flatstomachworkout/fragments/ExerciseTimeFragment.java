/*
 * Lets the user choose the daily reminder time. The picker starts at the saved hour and minute.
 * Tapping Set stores the new time with a "user_selection" flag, schedules the alarm through
 * CommonUtils.setAlarm with zero seconds, and goes back.
 */
package com.zalvedor.flatstomachworkout.fragments;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.utils.CommonUtils;

public class ExerciseTimeFragment extends Fragment {

    private TimePicker picker;
    private Button setreminder;
    private CommonUtils commonMethods;
    /**
     * Both default to 0 until the first tap, so with no saved time the picker opens at 0:00.
     */
    private int hour;
    private int minute;
    private SharedPreferences preferences;
    private SharedPreferences.Editor prefsEditor;


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentActivity context = getActivity();
        commonMethods = new CommonUtils(context);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = preferences.edit();

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_exercisetime, container, false);
        picker = view.findViewById(R.id.datePicker1);


        // setHour and getHour exist from API 23. Older versions use the deprecated setCurrentHour
        // and getCurrentHour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            picker.setHour(preferences.getInt("notification_hour", hour));
            picker.setMinute(preferences.getInt("notification_minute",minute));
        } else {
            picker.setCurrentHour(preferences.getInt("notification_hour", hour));
            picker.setCurrentMinute(preferences.getInt("notification_minute",minute));
        }

        setreminder = view.findViewById(R.id.set);
        setreminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    hour = picker.getHour();
                    minute = picker.getMinute();
                } else {
                    hour = picker.getCurrentHour();
                    minute = picker.getCurrentMinute();
                }

                Toast.makeText(getActivity(), "Time saved !!!", Toast.LENGTH_SHORT).show();
                prefsEditor.putBoolean("user_selection",true);
                prefsEditor.putInt("notification_hour", hour);
                prefsEditor.putInt("notification_minute", minute);
                Log.d("ReminderCheck","Reminder set in "+"ExerciseFragment page" );
                // apply updates the in-memory preferences at once and writes to disk later, so the
                // reads on the next lines already return the new hour and minute.
                prefsEditor.apply();

                Log.d("ReminderCheck","Reminder set in "+preferences.getInt("notification_hour", hour)+":"+preferences.getInt("notification_minute",minute)+":0");
                // Schedules the reminder at the saved hour and minute with seconds set to 0.
                commonMethods.setAlarm(preferences.getInt("notification_hour", hour),  preferences.getInt("notification_minute",minute), 0);
                // Leaves the screen once the time is saved and scheduled.
                getActivity().onBackPressed();
            }
        });

        return view;
    }

}
