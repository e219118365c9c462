/*
 * Shows a long toast through ToastCompat and catches any Exception from making or showing it,
 * printing the stack trace instead of passing it to the caller.
 */
package com.velnerio.prod;

import android.content.Context;
import android.widget.Toast;

import me.drakeet.support.toast.ToastCompat;

public class ToastUtils {

    public static void showToast(Context context, String message) {
        try {
            Toast toast = ToastCompat.makeText(context, message, Toast.LENGTH_LONG);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
