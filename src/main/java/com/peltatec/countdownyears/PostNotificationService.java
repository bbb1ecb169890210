/*
 * Foreground service that, on each start command, shows an ongoing status notification and
 * schedules a daily wake-up alarm that broadcasts to SpringFestivalBroadcastReceiver. The channel
 * has to exist before startForeground posts its notification on it, so onStartCommand creates the
 * channel first. Returning START_STICKY asks the system to recreate the service after killing it.
 * It offers no binding and is driven only through start commands.
 */
package com.peltatec.countdownyears;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import java.util.Calendar;

public class PostNotificationService extends Service {

    /**
     * This is a separate channel from NotificationHelper's, so the user can configure the status
     * notification and the posted notices independently.
     */
    private static final String CHANNEL_ID = "PostNotificationService";
    private static final String CHANNEL_NAME = "PostNotificationService";
    private static final int NOTIFICATION_ID = 1001;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * Each call replaces the earlier alarm. Request code 0, an equal intent and
     * FLAG_UPDATE_CURRENT return the same PendingIntent, and AlarmManager cancels any alarm using
     * that PendingIntent before setting the new one.
     */
    private void SetAlarm() {

        Intent intent = new Intent(this, SpringFestivalBroadcastReceiver.class); // 要接收的广播
        intent.setAction("com.example.countdownyears.SEND_SPRING_FESTIVAL_BROADCAST");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT); // 发送广播的 PendingIntent

        // 获取当前时间对应的日历实例
        Calendar calendar = Calendar.getInstance();
        // Example: at 15:30 the fields below give 00:00:00 of the same day, and adding one day
        // gives the next midnight. Milliseconds are kept from the current time.
        calendar.setTimeInMillis(System.currentTimeMillis());
        // 设置的第一次时间
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // 今天的零点已过，从下一个零点开始
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        // 取得 AlarmManager
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // 使用 setRepeating 定时任务可能会因为 Doze 等机制的影响不够精确
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        createNotificationChannel();
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Foreground Service")
                .setContentText("Countdown Years正在后台运行")
                .setOngoing(true)
                .setSmallIcon(R.drawable.icon)
                .build());
        // Runs on every start, including restarts caused by START_STICKY, and each time moves the
        // first trigger to the coming midnight.
        SetAlarm();
        return START_STICKY;
    }

    private void createNotificationChannel() {
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(channel);
    }
}
