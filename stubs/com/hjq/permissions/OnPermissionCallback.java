// Stand-in for the XXPermissions library (com.hjq.permissions), which no registry here serves.
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Result of {@link XXPermissions#request}: onGranted gets the granted permissions and whether all
 * asked ones were granted; onDenied gets the denied ones and whether they can never be granted.
 */
public interface OnPermissionCallback {

    void onGranted(@NonNull List<String> permissions, boolean all);

    void onDenied(@NonNull List<String> permissions, boolean never);
}
