/*
 * Checks and requests Android runtime permissions and answers a few special-access questions.
 * requestPermission and requestPermissions call the success callback at once when everything is
 * already granted; otherwise they start a system request, whose result arrives in the Activity's
 * onRequestPermissionsResult and not through the callback, and isPermissionGranted reads that
 * result. The request paths cast the context to Activity. The other methods probe app ops by
 * reflection, foreground state through ActivityManager and background activity starts through a
 * vendor content provider; the reflection and provider probes return false when they fail.
 */
package com.quarevo.tteckidi.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Process;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.socks.library.KLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public interface PermissionCheckCallBack {
    }

    public interface PermissionRequestSuccessCallBack {
        void onSuccess();
    }

    /**
     * onSuccess runs only when nothing is missing; otherwise only the missing subset is requested,
     * and a later grant does not call callBack. An empty permissions array counts as all granted
     * and calls onSuccess at once.
     */
    public static void requestPermissions(Context context, String[] permissions, int requestCode, PermissionRequestSuccessCallBack callBack) {
        List<String> deniedPermissions = getDeniedPermissions(context, permissions);
        if (deniedPermissions.size() == 0) {
            callBack.onSuccess();
        } else {
            requestPermissionList(context, deniedPermissions, requestCode);
        }
    }

    public static void requestPermission(Context context, String permission, int requestCode, PermissionRequestSuccessCallBack callBack) {
        if (hasPermission(context, permission)) {
            callBack.onSuccess();
        } else {
            requestSinglePermission(context, permission, requestCode);
        }
    }


    /**
     * Keeps the input order and any duplicates, so a denied permission listed twice appears twice
     * in the result.
     */
    public static List<String> getDeniedPermissions(Context context, String[] permissions) {
        List<String> deniedPermissionList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (!hasPermission(context, permissions[i])) {
                deniedPermissionList.add(permissions[i]);
            }
        }
        return deniedPermissionList;
    }

    /**
     * Calls AppOpsManager.checkOp by reflection for the calling uid; true for MODE_ALLOWED. Any
     * reflection or security failure gives false.
     */
    public static boolean checkOp(Context context, int op) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            // getDeclaredMethod searches only the methods AppOpsManager itself declares, so the
            // (int, int, String) signature must match exactly or NoSuchMethodException ends in the
            // catch. Outside an incoming binder call, Binder.getCallingUid returns this process's
            // own uid.
            Method method = manager.getClass().getDeclaredMethod("checkOp", int.class, int.class, String.class);
            return (int)method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // Returns false when a foreground process belongs to this app, true otherwise.
    public static boolean isAppInForeground(Context context) {
        // A null context and a null process list both give true, the same answer as the
        // not-foreground case.
        if (context == null) {
            return true;
        } else {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
            if (appProcessInfoList == null) {
                return true;
            } else {
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfoList) {
                    // Only processes at IMPORTANCE_FOREGROUND count. Each one's pkgList is scanned
                    // for this app's package name, so a foreground process shared by several
                    // packages also matches.
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (String activeProcess : appProcess.pkgList) {
                            if (activeProcess.equals(context.getPackageName())) {
                                KLog.d("SystemUtils", "the process is in foreground:" + activeProcess);
                                return false;
                            }
                        }
                    }
                }

                return true;
            }
        }
    }

    /**
     * Queries a vendor permission provider for the row whose pkgname equals this package and
     * returns true only when its currentstate column is 0. No row, a null cursor or any Throwable,
     * such as the provider not existing, gives false.
     */
    public static boolean isBackgroundActivityAllowed(Context context) {
        Boolean backgroundMode = Boolean.FALSE;
        String packageName = context.getPackageName();
        String[] projection = new String[]{packageName};
        Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity");

        try {
            Cursor cursor = context.getContentResolver().query(uri, null, "pkgname = ?", projection, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int state = cursor.getInt(cursor.getColumnIndex("currentstate"));
                    cursor.close();
                    return state == 0;
                }

                cursor.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return backgroundMode;
    }

    /**
     * Calls checkOpNoThrow by reflection for op code 10021 with this process's uid, taken from
     * Process.myUid and not the calling uid that checkOp uses. Only MODE_ALLOWED gives true, and
     * any exception leaves false.
     */
    public static boolean isAppOpNoThrowAllowed(Context context) {
        boolean result = false;
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

        try {
            Method method = appOps.getClass().getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            int value = 10021;
            int uid = Process.myUid();
            result = (int)method.invoke(appOps, value, uid, context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
        }

        return result;
    }

    public static void requestPermissionList(Context context, List deniedPermissionList, int requestCode) {
        // Copies the raw list into a String array; a non-String element would make toArray throw
        // ArrayStoreException.
        doRequestPermissions(context, (String[]) deniedPermissionList.toArray(new String[deniedPermissionList.size()]), requestCode);
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean canDrawOverlays(Context context) {
        // 24: system alert window app op
        return checkOp(context, 24);
    }

    public static boolean isPermissionGranted(int[] grantResults) {

        // Reads only the first result, which suits single-permission requests; an empty array, as
        // delivered when a request is cancelled, gives false.
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

    public static void doRequestPermissions(Context context, String[] permissions, int requestCode) {
        // The request is asynchronous, and context must be an Activity or the cast throws
        // ClassCastException; requestSinglePermission below has the same requirement.
        ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
    }

    public static void requestSinglePermission(Context context, String permission, int requestCode) {
        ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
    }
}
