/*
 * Stand-in for the RongCloud IM SDK (io.rong.imlib.common.DeviceUtils): the phone description and
 * the per-app-key device id the push client sends. The id is made once and kept in preferences.
 */
package io.rong.imlib.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

public class DeviceUtils {

    public static String getPhoneInformation(Context context) {
        return Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.SDK_INT + "|" + context.getPackageName();
    }

    public static String getDeviceId(Context context, String appKey) {
        SharedPreferences preferences = context.getSharedPreferences("rc_device", Context.MODE_PRIVATE);
        String key = "device_id_" + appKey;
        String deviceId = preferences.getString(key, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(key, deviceId).apply();
        }
        return deviceId;
    }
}
