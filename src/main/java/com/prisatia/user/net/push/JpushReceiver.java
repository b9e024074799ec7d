/*
 * Reacts only to custom push messages and ignores every other intent action, passing the message
 * text to JpushHandle along with a callback. That callback posts a notification built from the
 * bean's title and content and, when an action is supplied, sends it through SendBroadCastUtil.
 */
package com.prisatia.user.net.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.prisatia.user.net.api.JpushHandle;
import com.prisatia.user.net.base.JpushBaseBean;
import com.prisatia.user.net.base.JpushCallBack;
import com.prisatia.user.utils.SendBroadCastUtil;

/**
 * 接收推送的自定义消息，交给 JpushHandle 处理，以通知显示并发出界面监听的广播
 */
public class JpushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        new JpushHandle(context).jpushHandle(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE), new JpushCallBack() {
            @Override
            public void callBack(int type, JpushBaseBean bean, String action) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                android.app.Notification.Builder builder;
                // Android 8.0 and later need a notification channel. Creating "push" again on
                // every message keeps the existing channel with that id instead of adding a new
                // one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    manager.createNotificationChannel(new NotificationChannel("push", "push", NotificationManager.IMPORTANCE_DEFAULT));
                    builder = new android.app.Notification.Builder(context, "push");
                } else {
                    builder = new android.app.Notification.Builder(context);
                }
                builder.setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle(bean.title).setContentText(bean.content);
                // The push type is used as the notification id, so a newer message of the same
                // type replaces the earlier notification.
                manager.notify(type, builder.build());
                if (action != null) {
                    new SendBroadCastUtil(context).sendBroad(action, null);
                }
            }
        });
    }
}
