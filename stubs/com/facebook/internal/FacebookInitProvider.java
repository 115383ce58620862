// Stand-in for the Facebook core SDK (com.facebook.android:facebook-core): the ContentProvider
// that initializes the SDK with the application Context when the process starts. It has to be
// declared in the app manifest:
//   <provider android:name="com.facebook.internal.FacebookInitProvider"
//       android:authorities="${applicationId}.FacebookInitProvider" android:exported="false" />
// See com.facebook.FacebookSdk for why the real SDK is not used.
package com.facebook.internal;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.facebook.FacebookSdk;

/** Serves no data; it exists only to run sdkInitialize before Application.onCreate. */
public final class FacebookInitProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        FacebookSdk.sdkInitialize(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
