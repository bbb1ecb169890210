/*
 * Robolectric tests for the notification chain: MainActivity starts PostNotificationService, the
 * service goes foreground and schedules a repeating wake-up alarm, and firing that alarm makes
 * SpringFestivalBroadcastReceiver post the days left. startService drives the first two steps and
 * checks the foreground notification. Two tests then inspect that alarm or send it, and a third
 * pins days_until_spring_festival around a festival day.
 */
package com.peltatec.countdownyears;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.icu.util.Calendar;
import android.icu.util.ChineseCalendar;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * Robolectric's application context has shadowed system services, so scheduled alarms and
     * posted notifications can be read back.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the service as MainActivity does, and returns the alarm it sets. */
    private ShadowAlarmManager.ScheduledAlarm startService() {
        // The activity is set up fully, then the intent it passed to startService is reused to
        // build the service.
        Intent intent = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedService();
        PostNotificationService service =
                Robolectric.buildService(PostNotificationService.class, intent).create().startCommand(0, 1).get();

        Notification foreground = shadowOf(service).getLastForegroundNotification();
        assertEquals("Countdown Years正在后台运行", foreground.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.icon, foreground.getSmallIcon().getResId());
        assertEquals(Notification.FLAG_ONGOING_EVENT, foreground.flags & Notification.FLAG_ONGOING_EVENT);
        return shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
    }

    @Test
    public void serviceRunsInForegroundAndSetsTheDailyAlarm() {
        ShadowAlarmManager.ScheduledAlarm alarm = startService();

        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The first alarm falls within the first second of the coming midnight; its milliseconds are left as they are.
        assertEquals(date(LocalDate.now().plusDays(1)).getTime(), alarm.getTriggerAtMs() / 1000 * 1000);
        // 24 × 60 × 60 × 1000 = 86,400,000 ms, one repeat per day.
        assertEquals(24 * 60 * 60 * 1000L, alarm.getIntervalMs());
        assertEquals(SpringFestivalBroadcastReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void alarmPostsTheDaysLeftUntilSpringFestival() throws Exception {
        // Sending the PendingIntent only queues the broadcast; idling the main looper delivers it
        // to the receiver.
        startService().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        LocalDate today = LocalDate.now();
        LocalDate festival = today;
        // Walks forward a day at a time from today, so festival equals today when today is the
        // festival and the expected count is 0.
        while (!isSpringFestival(festival)) {
            festival = festival.plusDays(1);
        }
        Notification posted = null;
        // Keeps the last notification on NotificationHelper's channel; if none matches, posted
        // stays null and the title assertion throws a NullPointerException.
        for (Notification notification : shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (NotificationHelper.CHANNEL_ID.equals(notification.getChannelId())) {
                posted = notification;
            }
        }
        assertEquals(context.getString(R.string.app_name), posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("距离春节还有" + ChronoUnit.DAYS.between(today, festival) + "天",
                posted.extras.getString(Notification.EXTRA_TEXT));
    }

    private static Date date(LocalDate day) {
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /** Whether the day is the first day of the first month of the Chinese calendar. */
    private static boolean isSpringFestival(LocalDate day) {
        ChineseCalendar chinese = new ChineseCalendar(date(day));
        // The leap-month check is needed because a leap first month also reports MONTH 0 and has
        // its own day 1.
        return chinese.get(Calendar.MONTH) == 0 && chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 0
                && chinese.get(Calendar.DAY_OF_MONTH) == 1;
    }

    @Test
    public void countIsZeroOnTheFestivalAndRunsToNextYearsAfterIt() {
        // Spring Festival 2028 is on 26 January, that of 2029 on 13 February.
        assertEquals(1, SpringFestivalBroadcastReceiver.days_until_spring_festival(date(LocalDate.of(2028, 1, 25))));
        assertEquals(0, SpringFestivalBroadcastReceiver.days_until_spring_festival(date(LocalDate.of(2028, 1, 26))));
        // The day after the festival counts to the next one, a 384-day lunar year later, giving
        // 383.
        assertEquals(383, SpringFestivalBroadcastReceiver.days_until_spring_festival(date(LocalDate.of(2028, 1, 27))));
    }
}
