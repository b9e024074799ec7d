package com.prisatia.user.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SendBroadCastUtil {
    private Context mContext;

    public SendBroadCastUtil(Context context) {
        mContext = context;
    }

    public void sendBroad(String action, Bundle bundle) {
        Intent intent = new Intent(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mContext.sendBroadcast(intent);
    }
}
