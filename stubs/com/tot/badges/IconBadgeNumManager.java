// Stand-in for the launcher badge library: sets the app icon's badge count through ShortcutBadger.
package com.tot.badges;

import android.app.Application;
import android.app.Notification;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Sets the launcher badge count.
 */
public class IconBadgeNumManager {

    /**
     * Shows count on the app icon; the notification is not needed for that.
     */
    public void setIconBadgeNum(Application application, Notification notification, int count) {
        ShortcutBadger.applyCount(application, count);
    }
}
