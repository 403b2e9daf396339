/*
 * Checks whether the app may post notifications, posts a high-priority notification and opens the
 * system notification settings. areNotificationsEnabled picks a check by API level: on O and later
 * it calls into the notification service by reflection, on N it asks NotificationManager directly,
 * and below N it calls AppOpsManager by reflection. showNotification and openNotificationSettings
 * share the fixed channel id "channel_device_message", so the settings screen opens on the channel
 * that showNotification creates.
 */
package com.quarevo.tteckidi.utils;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.quarevo.tteckidi.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {

    /**
     * 提示通知打开是否启用
     */
    private static boolean isOpNotificationAllowed(Context context) {
        // Starts as false, so any reflection failure (missing method or field, wrong type) reports
        // notifications as blocked; the service-based check below uses the opposite default.
        boolean allowed = false;
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            // OP_POST_NOTIFICATION is a non-public static int read by reflection; for a static
            // field, Field.get ignores its argument.
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // checkOpNoThrow returns a mode instead of throwing; only MODE_ALLOWED counts as
            // enabled, so MODE_IGNORED or MODE_DEFAULT give false.
            allowed = ((Integer)checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
        }
        return allowed;
    }

    // Asks the notification service via reflection; true if the call fails.
    private static boolean isNotificationEnabledViaService(Context ctx) {
        ApplicationInfo appInfo = ctx.getApplicationInfo();
        String pkg = ctx.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        boolean allowed = true;
        try {
            NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            // getService is a non-public method of NotificationManager that returns the underlying
            // system service; areNotificationsEnabledForPackage on that object answers for this
            // package and uid. setAccessible is needed because neither method is public API.
            Method m = notificationManager.getClass().getDeclaredMethod("getService");
            m.setAccessible(true);
            Object nManService = m.invoke(notificationManager);
            m = nManService.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, Integer.TYPE);
            m.setAccessible(true);
            allowed = (Boolean) m.invoke(nManService, pkg, uid);
        } catch (Exception e) {
            // suppress
        }
        return allowed;
    }

    /**
     * The branches run from the newest API down, so each device takes exactly one path; the N
     * branch is reached only on API 24 and 25, since O is 26.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean areNotificationsEnabled(Context context) {
        boolean allowed;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            allowed = isNotificationEnabledViaService(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            allowed = nm.areNotificationsEnabled();
        } else {
            allowed = isOpNotificationAllowed(context);
        }
        return allowed;
    }

    /**
     * On O and later the channel is created on every call, with the notification title as its
     * name. The builder's vibrate, sound and priority settings take effect only before O; from O
     * onward the channel controls them.
     */
    public static void showNotification(Context context, String title, String content, PendingIntent pendingIntent, int id, int defaults) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            String channelId = "channel_device_message";
            NotificationChannel channel = new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_HIGH);
            long[] vibrate = new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400};
            channel.setVibrationPattern(vibrate);
            // VISIBILITY_SECRET hides this channel's notifications on the lock screen.
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            channel.enableLights(true);
            channel.setShowBadge(true);
            channel.setLightColor(Color.GREEN);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }

        // This id must equal the channel id created above; on O and later a notification posted to
        // a channel that does not exist is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_device_message")
                .setTicker(content)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.notification_small_icon)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setDefaults(defaults)
                .setContentIntent(pendingIntent)
                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setAutoCancel(true)
                .setOngoing(false)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content));
        Notification notification = builder.build();
        // notify replaces any shown notification with the same id, so the caller's id decides
        // whether a new notification stacks or overwrites.
        notificationManager.notify(id, notification);
    }

    /**
     * Tries the app's notification settings screen first, with the standard package and channel
     * extras plus an app_package/app_uid pair. If that startActivity throws, for instance because
     * no activity handles the action, it opens the app details screen instead.
     */
    public static void openNotificationSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, "channel_device_message");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            // The first intent has no NEW_TASK flag, so from a non-Activity context its
            // startActivity throws and control reaches this fallback, which adds the flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        }
    }
}
