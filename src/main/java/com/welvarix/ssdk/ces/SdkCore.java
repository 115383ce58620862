/*
 * Holds one process-wide instance that gathers device and app details and passes each value to
 * NativeBridge.meta under a numeric key. The create method builds the instance under a
 * double-checked lock. It does so only when LaunchCheck.run returns null; any other result records
 * a state code and leaves no instance. Start then pushes the ids and starts Tracker and the
 * scheduled checks. The query method answers numeric type codes with single device values. The
 * static extras map, filled by setExtras, feeds reportCheckClasses and query type 133.
 */
package com.welvarix.ssdk.ces;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.LocaleList;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.welvarix.ssdk.Bootstrap;
import com.welvarix.ssdk.BuildProbe;
import com.welvarix.ssdk.DeviceProbe;
import com.welvarix.ssdk.Dispatcher;
import com.welvarix.ssdk.ExtraProbe;
import com.welvarix.ssdk.HardwareProbe;
import com.welvarix.ssdk.LaunchCheck;
import com.welvarix.ssdk.PackageProbe;
import com.welvarix.ssdk.RuntimeProbe;
import com.welvarix.ssdk.SdkOptions;
import com.welvarix.ssdk.SdkPrefs;
import com.welvarix.ssdk.SettingsProbe;
import com.welvarix.ssdk.Tracker;
import com.welvarix.ssdk.WorkerThread;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;

public class SdkCore {
    /**
     * Volatile so a thread that reads it outside the lock in create sees a fully published object.
     */
    private static volatile SdkCore instance;
    /**
     * Static and null until setExtras receives a non-null map; readers must cope with null.
     */
    private static Map<String, Object> extras;
    private static LaunchCheck.Result cachedConfig = null;
    /**
     * Starts at 1, becomes 4 when no context can be found, 0 after success, or the LaunchCheck
     * code when the check returns a result.
     */
    private static int initState = 1;
    /**
     * Static, so device details are reported at most once per process, and only after every meta
     * call in reportDeviceInfo has finished.
     */
    private static boolean metaInitialized;
    public Context context;
    private String appKey;
    private int channel;
    private int flavor;
    private String primaryId = null;
    private String secondaryId = null;
    private String tertiaryId = null;

    private SdkCore(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    /**
     * Returns the existing instance when there is one. Every failure returns null and leaves
     * instance unset, so a later call runs the whole setup again.
     */
    public static SdkCore create(Context context, String appKey, int snsType, int channel, int flavor) {
        if (instance == null) {
            synchronized (SdkCore.class) {
                if (instance == null) {
                    if (context == null) {
                        // Fall back to the current application when no context is given
                        Application application = null;
                        try {
                            // Calls a method on a hidden framework class through reflection. Any
                            // failure is swallowed, application stays null, and the context check
                            // below then ends setup.
                            Class activityThread = Class.forName("android.app.ActivityThread");
                            application = (Application) activityThread.getMethod("currentApplication").invoke(null);
                        } catch (Throwable th) {
                        }
                        if (application != null) {
                            context = application.getApplicationContext();
                        }
                    }
                    if (context == null) {
                        initState = 4;
                        return null;
                    } else {
                        SdkOptions.snsType = snsType;
                        // Setup goes ahead only when this check returns null; a non-null result is
                        // kept for getConfig.
                        LaunchCheck.Result config = LaunchCheck.run(context, "nms");
                        if (config == null) {
                            // Built in a local and published only when set up, so a thread that
                            // sees instance outside the lock never gets a half-built one.
                            SdkCore core = new SdkCore(context, appKey);
                            core.channel = channel;
                            core.flavor = flavor;
                            core.reportDeviceInfo(context);
                            // Persistent install id, generated once and stored in preferences
                            String installId = "";
                            SharedPreferences preferences = SdkPrefs.get(context);
                            if (preferences != null) {
                                installId = preferences.getString("iid", "");
                            }
                            // Generates a new id only when none is stored yet. The commit writes
                            // it synchronously, so a later create in the same process reads the
                            // same value.
                            if (TextUtils.isEmpty(installId)) {
                                installId = UUID.randomUUID().toString();
                                SharedPreferences writablePreferences = SdkPrefs.get(context);
                                if (writablePreferences != null) {
                                    writablePreferences.edit().putString("iid", installId).commit();
                                }
                            }
                            if (!TextUtils.isEmpty(installId)) {
                                NativeBridge.meta(104, null, installId);
                            }
                            // Runs before instance is published, so getInstance never returns a
                            // core whose dispatcher is not set up.
                            Dispatcher.init(context);
                            instance = core;
                            initState = 0;
                            // Pending dispatcher work is sent on a background task, so create does
                            // not block on it.
                            com.welvarix.ssdk.SdkUtils.execute(new Runnable() {
                                @Override
                                public void run() {
                                    Dispatcher.dispatch(Dispatcher.pending());
                                }
                            });
                        } else {
                            // The instance stays null here, so getAppKey, getPrimaryId and
                            // getInstance go on returning null.
                            initState = config.code;
                            cachedConfig = config;
                            return null;
                        }
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Static getters return null until create has succeeded.
     */
    public static String getAppKey() {
        return instance != null ? instance.appKey : null;
    }

    public static String getPrimaryId() {
        return instance != null ? instance.primaryId : null;
    }

    public static int getInitState() {
        return initState;
    }

    public static SdkCore getInstance() {
        return instance;
    }

    public static LaunchCheck.Result getConfig() {
        return cachedConfig;
    }

    /**
     * Splits the string stored under "check_clz" on "//" and keeps the names that Class.forName
     * can load. For example, "a.B//c.D" where only a.B exists sends "[a.B]" under key 159. Only
     * ClassNotFoundException is caught, and loading a class also initializes it.
     */
    public void reportCheckClasses() {
        Object object;
        if (extras != null && (object = extras.get("check_clz")) != null && (object instanceof String)) {
            String value = (String) object;
            String[] classes = null;
            if (!TextUtils.isEmpty(value)) {
                classes = value.split("//");
            }
            ArrayList<String> result = new ArrayList<>();
            if (classes != null && classes.length > 0) {
                int count = classes.length;
                for (int index = 0; index < count; index++) {
                    String item = classes[index];
                    try {
                        Class.forName(item);
                        result.add(item);
                    } catch (ClassNotFoundException e) {
                    }
                }
            }
            String resultStr = null;
            // When no class was found, nothing is sent.
            if (!result.isEmpty()) {
                resultStr = result.toString();
            }
            if (!TextUtils.isEmpty(resultStr)) {
                NativeBridge.meta(159, null, resultStr);
            }
        }
    }

    /**
     * Each setter ignores empty or unchanged values, sends the new one, and then refreshes
     * Tracker. It holds the instance lock, so concurrent calls apply one at a time.
     */
    public synchronized void setTertiaryId(String tertiaryId) {
        if (!TextUtils.isEmpty(tertiaryId) && !tertiaryId.equals(this.tertiaryId)) {
            NativeBridge.meta(111, null, tertiaryId);
            this.tertiaryId = tertiaryId;
            Tracker.refresh();
        }
    }

    public synchronized void setSecondaryId(String secondaryId) {
        if (!TextUtils.isEmpty(secondaryId) && !secondaryId.equals(this.secondaryId)) {
            NativeBridge.meta(112, null, secondaryId);
            this.secondaryId = secondaryId;
            Tracker.refresh();
        }
    }

    public synchronized void setPrimaryId(String primaryId) {
        if (!TextUtils.isEmpty(primaryId) && !primaryId.equals(this.primaryId)) {
            NativeBridge.meta(103, null, primaryId);
            // Here Tracker.refresh runs before the field is updated, unlike in the other two
            // setters.
            Tracker.refresh();
            this.primaryId = primaryId;
        }
    }

    /**
     * Each lookup is guarded on its own, so a failing one sends "" and the rest are still
     * reported. If a meta call throws, the outer catch leaves metaInitialized false.
     */
    private void reportDeviceInfo(Context context) {
        if (context != null && !metaInitialized) {
            try {
                NativeBridge.meta(101, null, "1");
                NativeBridge.meta(102, null, this.appKey);
                NativeBridge.meta(114, null, Integer.valueOf(this.channel));
                NativeBridge.meta(105, null, "" + com.welvarix.ssdk.SdkUtils.describe(context));
                String packageName = null;
                try {
                    packageName = context.getPackageName();
                } catch (Throwable th) {
                }
                NativeBridge.meta(106, null, packageName == null ? "" : packageName.trim());
                String filesDir = null;
                try {
                    filesDir = context.getFilesDir().getAbsolutePath();
                } catch (Throwable th2) {
                }
                NativeBridge.meta(107, null, filesDir == null ? "" : filesDir.trim());
                String sourceDir = null;
                try {
                    sourceDir = context.getApplicationInfo().sourceDir;
                } catch (Throwable th3) {
                }
                NativeBridge.meta(108, null, sourceDir == null ? "" : sourceDir.trim());
                String externalStorageDir = null;
                try {
                    externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                } catch (Throwable th4) {
                }
                NativeBridge.meta(109, null, externalStorageDir == null ? "" : externalStorageDir.trim());
                String dataDir = null;
                try {
                    dataDir = Environment.getDataDirectory().getPath();
                } catch (Throwable th5) {
                }
                NativeBridge.meta(110, null, dataDir == null ? "" : dataDir.trim());
                metaInitialized = true;
            } catch (Throwable th6) {
            }
        }
    }

    /**
     * Writes the ids without the empty or unchanged checks and without the Tracker.refresh of the
     * setters. The third id is sent but not stored in tertiaryId. Failures while starting are
     * swallowed.
     */
    public void start(String channelId, String primaryId, String secondId, String thirdId) {
        this.primaryId = primaryId;
        this.secondaryId = secondId;
        NativeBridge.meta(113, null, channelId);
        NativeBridge.meta(112, null, secondId);
        NativeBridge.meta(103, null, primaryId);
        NativeBridge.meta(111, null, thirdId);
        try {
            Bootstrap.prepare();
            Tracker.start(this.context, this.appKey);
            scheduleCheck("CZL-L1st");
        } catch (Throwable th) {
        }
    }

    /**
     * Only the exact string "CZL-L1st" schedules a DelayedCheck 10 000 ms later on the worker
     * handler. SdkCoreTask and Dispatcher.flush run for any value, including null.
     */
    public void scheduleCheck(String version) {
        try {
            if ("CZL-L1st".equals(version)) {
                Handler handler = WorkerThread.getInstance().getHandler();
                if (handler != null) {
                    handler.postDelayed(new DelayedCheck(this.context, version), 10000L);
                }
            }
            com.welvarix.ssdk.SdkUtils.execute(new SdkCoreTask(this));
            Dispatcher.flush();
        } catch (Throwable th) {
        }
    }

    /**
     * Looks up the code in a chain of checks. Unknown codes return null. Codes 125, 128 and 202,
     * and codes 122, 201 and 142 when their lookup yields null, fall through and return "".
     */
    public Object query(int type, Object data) {
        Object result;
        if (type == 123) {
            result = DeviceProbe.read(this.context);
        } else if (type == 121) {
            // LocaleList exists only from API 24; older devices use the default Locale. Either way
            // only the language code is returned.
            result = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? LocaleList.getDefault().get(0) : Locale.getDefault()).getLanguage();
        } else {
            String value = null;
            if (type == 122) {
                try {
                    value = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
                } catch (Throwable th) {
                }
                if (value != null) {
                    return value.trim();
                }
            } else {
                if (type == 126) {
                    return PackageProbe.read(this.context);
                }
                if (type != 128) {
                    if (type == 120) {
                        return BuildProbe.read();
                    }
                    if (type == 124) {
                        return "[]";
                    }
                    if (type == 130) {
                        return null;
                    }
                    if (type == 145) {
                        // Two flags: wifi enabled, SIM ready
                        Context current = this.context;
                        WifiManager wifiManager = (WifiManager) current.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        String flags;
                        if (wifiManager != null) {
                            flags = wifiManager.isWifiEnabled() ? "1" : "0";
                        } else {
                            flags = "0";
                        }
                        TelephonyManager telephonyManager = (TelephonyManager) current.getSystemService(Context.TELEPHONY_SERVICE);
                        // Gives a two-character string: the first digit is 1 when wifi is on, the
                        // second is 1 when the SIM is ready. For example, "10" means wifi on and
                        // no ready SIM.
                        return telephonyManager != null
                                ? flags + (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY ? "0" : "1")
                                : flags + "0";
                    }
                    if (type != 125) {
                        if (type == 129) {
                            return SettingsProbe.read(this.context);
                        }
                        if (type == 141) {
                            Context current = this.context;
                            // Stays -1 when there is no context or the read fails, giving "-1".
                            int brightness = -1;
                            if (current != null) {
                                try {
                                    brightness = Settings.System.getInt(current.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
                                } catch (Throwable th) {
                                }
                            }
                            return String.valueOf(brightness);
                        }
                        if (type == 131) {
                            return Tracker.current();
                        }
                        if (type == 132) {
                            scheduleCheck((String) data);
                            return null;
                        }
                        if (type == 134) {
                            return RuntimeProbe.get(this.context).detail();
                        }
                        if (type == 140) {
                            return HardwareProbe.get(this.context).detail();
                        }
                        if (type == 144) {
                            return HardwareProbe.get(this.context).brief();
                        }
                        // A null extras map throws inside the try, so the result is "{}". Null
                        // values become empty strings, so {a=null, b=1} gives {"a":"","b":1}.
                        if (type == 133) {
                            try {
                                JSONObject json = new JSONObject();
                                for (Map.Entry<String, Object> entry : extras.entrySet()) {
                                    if (entry.getValue() == null) {
                                        json.put(entry.getKey(), "");
                                    } else {
                                        json.put(entry.getKey(), entry.getValue());
                                    }
                                }
                                value = json.toString();
                            } catch (Throwable th) {
                            }
                            return value == null ? "{}" : value.trim();
                        }
                        try {
                            if (type == 135) {
                                // GET_SIGNATURES asks for the signing certificates, and only the first
                                // one is used. Any failure, including an empty array, ends up in
                                // the catch below and returns null.
                                byte[] sign = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
                                MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                                if (messageDigest != null) {
                                    byte[] digest = messageDigest.digest(sign);
                                    StringBuilder sb = new StringBuilder();
                                    for (byte part : digest) {
                                        // OR-ing with 256 forces three hex digits, and
                                        // substring(1, 3) keeps the last two, so byte 0x0A becomes
                                        // "10a", then "0A". Bytes are joined with colons.
                                        sb.append(Integer.toHexString(256 | (part & 255)).substring(1, 3).toUpperCase());
                                        sb.append(":");
                                    }
                                    // Drops the trailing colon; a 20-byte SHA1 digest gives 59
                                    // characters.
                                    return sb.substring(0, sb.length() - 1);
                                }
                                return null;
                            }
                            // Returns the raw bytes of the first signing certificate; any failure
                            // returns null through the catch below.
                            if (type == 136) {
                                return this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
                            }
                        } catch (Throwable th) {
                            return null;
                        }
                        if (type == 201) {
                            try {
                                // The Android ID value is trimmed; a failed read leaves value null
                                // and the method returns "".
                                value = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
                            } catch (Throwable th) {
                            }
                            if (value != null) {
                                return value.trim();
                            }
                        } else if (type != 202) {
                            if (type == 236) {
                                // Returns null for a missing key or when the reflective call
                                // fails.
                                return readSystemProperty((String) data);
                            }
                            if (type != 142) {
                                if (type == 143) {
                                    return DeviceProbe.readExtra(this.context);
                                }
                                if (type == 146) {
                                    try {
                                        return ExtraProbe.read();
                                    } catch (Throwable th) {
                                        return null;
                                    }
                                }
                                return null;
                            }
                            try {
                                // Reports the path of this app's package file, trimmed, or "" when
                                // it is not available.
                                value = this.context.getPackageResourcePath();
                            } catch (Throwable th) {
                            }
                            if (value != null) {
                                return value.trim();
                            }
                        }
                    }
                }
            }
            result = "";
        }
        return result;
    }

    /**
     * Passes null as the target because the reflected get method is static; any reflection failure
     * returns null.
     */
    private String readSystemProperty(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class).invoke(null, key);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * A null argument is ignored and the previous map is kept. The map is stored by reference and
     * shared by every caller.
     */
    public void setExtras(Map<String, Object> newExtras) {
        if (newExtras != null) {
            extras = newExtras;
        }
    }

    /**
     * Runs the same background task that scheduleCheck runs, but without the delayed check or
     * Dispatcher.flush.
     */
    public void submitTask() {
        com.welvarix.ssdk.SdkUtils.execute(new SdkCoreTask(this));
    }
}
