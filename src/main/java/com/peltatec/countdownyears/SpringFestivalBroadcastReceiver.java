package com.peltatec.countdownyears;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.icu.util.Calendar;
import android.icu.util.ChineseCalendar;

import java.util.Date;

/**
 * Receives the daily alarm that PostNotificationService sets and posts how many days are left
 * until the next Spring Festival.
 */
public class SpringFestivalBroadcastReceiver extends BroadcastReceiver {
    private static final int NOTIFICATION_ID = 1002;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationHelper helper = new NotificationHelper(context);
        String content = "距离春节还有" + days_until_spring_festival(new Date()) + "天";
        helper.notify(NOTIFICATION_ID, helper.getNotification(context.getString(R.string.app_name), content));
    }

    /**
     * Days from today to the first day of the first month of the Chinese calendar; 0 on that day.
     */
    static int days_until_spring_festival(Date today) {
        ChineseCalendar calendar = new ChineseCalendar(today);
        if (calendar.get(Calendar.DAY_OF_YEAR) == 1) {
            return 0;
        }
        int today_julian_day = calendar.get(Calendar.JULIAN_DAY);
        calendar.set(Calendar.EXTENDED_YEAR, calendar.get(Calendar.EXTENDED_YEAR) + 1);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return calendar.get(Calendar.JULIAN_DAY) - today_julian_day;
    }
}
