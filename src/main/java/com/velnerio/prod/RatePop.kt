/*
 * Shows a rate-us popup whose star bar sends high ratings to the Play Store page and low ratings
 * to the feedback screen. Each choice, including dismissal through the later button, is logged as
 * a Umeng event with the caller's map as attributes. A user rating or a tap on later runs the
 * optional callback and dismisses the popup, and a user rating also sets the hasPopRateUs
 * preference. Views are looked up through a per-id cache.
 */
package com.velnerio.prod

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RatingBar
import android.widget.TextView

import com.hookup.apps.hook.R
import com.lxj.xpopup.core.BasePopupView
import com.velnerio.prod.ui.component.setting.FeedbackActivity
import com.velnerio.prod.utils.SharedPreUtil
import com.umeng.analytics.MobclickAgent

class RatePop(context: Context, private val callback: Runnable?, val map: Map<String, Any>) :
    BasePopupView(context) {
    private fun openMarket(context: Context) {
        try {
            // Building the market URI from the package name points at this app's own store
            // listing. Pinning the Play Store package and catching exceptions keeps a missing
            // store from crashing the popup.
            val uri = Uri.parse(
                "market://details?id="
                        + context.packageName
            )
            val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
            myAppLinkToMarket.setPackage("com.android.vending")
            context.startActivity(myAppLinkToMarket)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private lateinit var later: TextView
    override fun onCreate() {
        super.onCreate()
        later = findViewById(R.id.later)
        later.setOnClickListener {
            callback?.run()
            MobclickAgent.onEventObject(App.getApp(), "rateIgnore", map)
            dismiss()
        }
        (findCachedView(R.id.rateBar) as RatingBar)
            .setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
                if (fromUser) {
                    // The callback and dismiss() run before the branch, whatever the rating.
                    callback?.run()
                    dismiss()
                    // For example, 4 or 5 stars opens the store, while 3.5 stars goes to feedback.
                    if (rating >= 4F) {
                        MobclickAgent.onEventObject(App.getApp(), "rateYes", map)
                        SharedPreUtil.putBoolean(getContext(), "hasPopRateUs", true)
                        openMarket(getContext())
                    } else {
                        MobclickAgent.onEventObject(App.getApp(), "rateNo", map)
                        SharedPreUtil.putBoolean(getContext(), "hasPopRateUs", true)
                        getContext().startActivity(
                            Intent(
                                getContext(),
                                FeedbackActivity::class.java
                            )
                        )
                    }

                }
            }
    }

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Misses are stored as null too, but a null entry triggers a fresh lookup on the next call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun getInnerLayoutId(): Int = R.layout.dialog_rate_us

}
