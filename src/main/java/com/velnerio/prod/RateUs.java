/*
 * Shows the rating popup unless a stored flag or a stored email says to skip it. On a skip, the
 * optional onCompleted callback runs at once. Otherwise the method bumps a stored trigger counter,
 * logs an analytics event, and shows a RatePop on an activity, handing it the callback and the
 * event map.
 */
package com.velnerio.prod;

import android.app.Activity;
import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.velnerio.prod.utils.SharedPreUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * 好评弹窗
 */
public class RateUs {
    /**
     * 显示好评弹窗
     */
    public static void showRateUs(Context ctx, String triggerPoint) {
        showRateUsPopup(ctx, triggerPoint, null);
    }

    public static void showRateUsPopup(Context ctx, String triggerPoint, @Nullable Runnable onCompleted) {
        String email = SharedPreUtil.getString(ctx, "shared_email");
        // On either skip path onCompleted runs immediately, so the caller's flow continues as if
        // the popup had been closed.
        if ("reviewer@mail.example".equals(email)) {
            if (onCompleted != null) {
                onCompleted.run();
            }
            return;
        }
        boolean hasPopRateUs = SharedPreUtil.getBoolean(ctx, "hasPopRateUs");
        if (hasPopRateUs) {
            if (onCompleted != null) {
                onCompleted.run();
            }
            return;
        }
        Map<String, String> mapEvent = new HashMap<>();
        // A negative stored count is clamped to 0. The event records the count from before the
        // increment: a stored 2 is saved as 3 and reported as "times2".
        int triggerTimes = SharedPreUtil.getInt(ctx, "rateUsTriggerTimes");
        if (triggerTimes < 0) {
            triggerTimes = 0;
        }
        SharedPreUtil.putInt(ctx, "rateUsTriggerTimes", triggerTimes + 1);
        mapEvent.put("triggerPoint", triggerPoint);
        mapEvent.put("triggerTimes", "times" + triggerTimes);
        MobclickAgent.onEvent(App.Companion.getApp(), "rateTrigger", mapEvent);
        try {
            // The popup is shown on an activity. A non-activity context is replaced with the app's
            // current activity; if there is none, nothing is shown and onCompleted is not run.
            if (!(ctx instanceof Activity)) {
                ctx = App.Companion.getApp().getCurrentActivity();
            }
            if (ctx != null) {
                // Back press and outside touches are disabled, so the popup closes only through
                // its own controls.
                XPopup.Builder builder = new XPopup.Builder(ctx).dismissOnBackPressed(false).dismissOnTouchOutside(false);
                BasePopupView popupView = new RatePop(ctx, onCompleted, mapEvent);
                builder.asCustom(popupView);
                popupView.show();
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, and onCompleted is not run in that case.
            e.printStackTrace();
        }

    }
}
