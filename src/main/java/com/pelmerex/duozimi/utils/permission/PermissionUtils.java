/*
 * Asks at run time only for permissions not yet granted. Both request methods pass their list
 * through missingPermissions and call the platform only when something remains. For a null or
 * empty list, missingPermissions reads the manifest's requested permissions and keeps those that
 * isDangerous reports at the dangerous base level. It then drops each one already granted, so with
 * everything granted no request is made and no result callback comes.
 */
package com.pelmerex.duozimi.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission requests. Only permissions not yet granted are asked for; an empty list
 * means every dangerous (runtime) permission the manifest declares. The answer comes back to the activity's or
 * fragment's onRequestPermissionsResult with the request code.
 */
public class PermissionUtils {

    private PermissionUtils() {
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions) {
        // Nothing is requested when all are granted, so callers cannot rely on
        // onRequestPermissionsResult being called.
        String[] missing = missingPermissions(activity, permissions);
        if (missing.length > 0) {
            ActivityCompat.requestPermissions(activity, missing, requestCode);
        }
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String[] permissions) {
        Context context = fragment.getContext();
        // A fragment with no context yet, or no longer attached, gets no request and no callback.
        if (context == null) {
            return;
        }
        String[] missing = missingPermissions(context, permissions);
        if (missing.length > 0) {
            // Fragment.requestPermissions sends the answer to this fragment's own
            // onRequestPermissionsResult.
            fragment.requestPermissions(missing, requestCode);
        }
    }

    private static String[] missingPermissions(Context context, String[] permissions) {
        List<String> wanted = new ArrayList<>();
        // A list given by the caller is taken as is, duplicates included.
        if (permissions != null && permissions.length > 0) {
            wanted.addAll(Arrays.asList(permissions));
        } else {
            try {
                PackageInfo info = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
                // requestedPermissions is null when the manifest declares none, which leaves
                // nothing to ask.
                if (info.requestedPermissions != null) {
                    for (String permission : info.requestedPermissions) {
                        // A manifest with INTERNET and CAMERA yields only CAMERA, since INTERNET
                        // is a normal permission.
                        if (isDangerous(context, permission)) {
                            wanted.add(permission);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Our own package is always there.
            }
        }
        List<String> missing = new ArrayList<>();
        for (String permission : wanted) {
            // Devices granting at install time report declared permissions as granted, so nothing
            // is asked there.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    private static boolean isDangerous(Context context, String permission) {
        try {
            PermissionInfo info = context.getPackageManager().getPermissionInfo(permission, 0);
            // The mask drops the flag bits above the base level, so a dangerous permission with
            // extra flags still counts.
            return (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            // A permission name the system does not know counts as not dangerous and is never
            // asked for.
            return false;
        }
    }
}
