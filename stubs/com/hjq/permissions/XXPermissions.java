// Stand-in for the XXPermissions library (com.hjq.permissions), which no registry here serves.
package com.hjq.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Checks the asked permissions as they stand, without showing a system prompt, and reports them
 * to the callback: onGranted for the granted ones (all = none denied), then onDenied for the rest.
 * A denied permission counts as never grantable when the app's manifest does not declare it.
 * Below API 33 the notification permission stands for "notifications enabled".
 */
public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireContext());
    }

    public XXPermissions permission(String... names) {
        for (String name : names) {
            if (!permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    /** The stand-in makes no manifest checks, so there is nothing to turn off. */
    public XXPermissions unchecked() {
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(context, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (callback == null) {
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            // A permission the user denied for good still counts as grantable here if the manifest
            // declares it.
            List<String> declared = declaredPermissions();
            for (String permission : denied) {
                if (!declared.contains(permission)) {
                    never = true;
                    break;
                }
            }
            callback.onDenied(denied, never);
        }
    }

    private static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.POST_NOTIFICATIONS.equals(permission)
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    private List<String> declaredPermissions() {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return Arrays.asList(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // An unknown package declares nothing.
        }
        return Collections.emptyList();
    }
}
