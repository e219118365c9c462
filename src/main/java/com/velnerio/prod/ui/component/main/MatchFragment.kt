/*
 * Shows a stack of candidate user cards that can be swiped to like or pass, or dragged down to
 * open a private chat. The view model's matches feed fills the adapter. Each card that appears
 * becomes currentUser, which the swipe, cancel and rewind callbacks pass to the view model or the
 * chat manager. Drag callbacks move the like, dislike and chat icons and set swipeTriggered, which
 * onCardCanceled reads and clears. The selectResult feed opens a match dialog when the server
 * reports a match.
 */
package com.velnerio.prod.ui.component.main

import com.velnerio.prod.SERVER_URL
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.DefaultItemAnimator
import com.velnerio.databinding.MatchFragmentBinding
import com.velnerio.prod.App
import com.velnerio.prod.ReviewHelper
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.dto.SelectResultBean
import com.velnerio.prod.data.dto.UserInfoBean
import com.velnerio.prod.ui.component.details.MatchedDialog
import com.velnerio.prod.ui.component.user.UserTypeListActivity
import com.velnerio.prod.utils.IMManager
import com.velnerio.prod.utils.SharedPreUtil
import com.velnerio.prod.utils.hide
import com.velnerio.prod.utils.observe
import com.velnerio.prod.utils.show
import com.velnerio.prod.utils.viewModels
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeableMethod
import com.yuyakaido.android.cardstackview.internal.DisplayUtil
import dagger.hilt.android.AndroidEntryPoint
import io.rong.imkit.RongIM
import io.rong.imlib.model.UserInfo
import javax.inject.Inject

@AndroidEntryPoint
class MatchFragment : Hilt_MatchFragment(), CardStackListener {

    private var currentUser: UserInfoBean? = null
    private var swipeTriggered = false   // 标记是否触发了“聊天”

    // 发送成功
    private fun actionWatcher(data: Resource<SelectResultBean>?) {
        if (data is Resource.Success) {
            val user = viewModel.selectedUser
            data.data?.let {
                val chatStatus = it.matched
                // Only a matched value of 1 with a known selected user opens the dialog; any other
                // value, or a null user, shows nothing.
                if (chatStatus == 1 && user != null) {
                    MatchedDialog(requireActivity(), user) {
                        // The dialog's action first asks for an app review through the current
                        // activity, and starts the private chat only in that callback.
                        ReviewHelper.requestReview(App.getApp().getCurrentActivity()) {
                            imManager.startPrivateChat(requireContext(), user.uid, user.alias)
                        }
                    }.show()
                }
            }
        }
    }

    private lateinit var bindings: MatchFragmentBinding
    private val viewModel: MatchViewModel by viewModels()
    /**
     * Lazy because the manager needs the fragment's context and this fragment as its listener,
     * both usable only once the fragment is attached.
     */
    private val manager by lazy {
        CardStackLayoutManager(requireContext(), this)
    }
    private val adapter by lazy {
        CardStackAdapter()
    }

    @Inject
    lateinit var imManager: IMManager

    private fun setupCardStack() {
        Log.e("MatchFragment", "bindings.cardStackView = ${bindings.cardStackView}")
        manager.apply {
            setStackFrom(StackFrom.None)
            setVisibleCount(3)
            setTranslationInterval(8.0f)
            setScaleInterval(0.90f)
            setSwipeThreshold(0.5f)
            setMaxDegree(10.0f)
            // Swipes are limited to left and right while vertical scrolling stays on, so a
            // downward drag moves the card but ends in onCardCanceled instead of a swipe, which is
            // where the chat path runs.
            setDirections(Direction.HORIZONTAL)
            setCanScrollHorizontal(true)
            setCanScrollVertical(true)
            setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
            setOverlayInterpolator(LinearInterpolator())
        }

        bindings.cardStackView.layoutManager = manager
        bindings.cardStackView.adapter = adapter
            (bindings.cardStackView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false

    }

    /**
     * Loading shows the spinner, success hands the list to showMatchList, and a data error shows
     * its exception; other states are dropped.
     */
    private fun matchListWatcher(data: Resource<List<UserInfoBean>>) {
        when (data) {
            is Resource.Loading -> {
                this.showLoading()
            }
            is Resource.Success -> {
                showMatchList(data.data)
            }
            is Resource.DataError -> {
                this.showError(data.exception)
            }
            else -> {}
        }
    }

    private fun openUserTypeList () {
        startActivity(Intent(requireContext(), UserTypeListActivity::class.java).apply {
            putExtra("type", 4)
        })
    }
    override fun createView(inflater: LayoutInflater): View {
        bindings = MatchFragmentBinding.inflate(inflater)
        Log.e("MatchFragment", "initViewBinding == $bindings")
        setupCardStack()
        bindings.btnMatched.setOnClickListener {
            openUserTypeList()
        }
        bindings.btnRefresh.setOnClickListener {
            viewModel.match()
        }
        // The guide stays visible until it is tapped once; the tap stores has_guide as true, so
        // later views start with it hidden.
        if (!SharedPreUtil.getBoolean(requireContext(), "has_guide")) {
            bindings.guide.show()
        } else {
            bindings.guide.hide()
        }
        bindings.guide.setOnClickListener {
            SharedPreUtil.putBoolean(requireContext(), "has_guide", true)
            it.hide()
        }
        return bindings.root
    }

    override fun observeViewModel() {
        observe(viewModel.matches, this::matchListWatcher)
        observe(viewModel.selectResult, this::actionWatcher)
        // The request is sent after both observers are registered, so its loading and result
        // states reach matchListWatcher.
        viewModel.match()
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCardAppeared(view: View?, position: Int) {
        Log.e("MatchFragment", "onCardAppeared")
        // Kept so the later swipe, cancel and rewind callbacks know which user they act on.
        currentUser = adapter.getItem(position)
    }

    override fun onCardCanceled() {
        Log.e("MatchFragment", "onCardCanceled")
        // 取消滑动时恢复位置
        resetCardTranslations()
        if (swipeTriggered) {
            currentUser?.let { user ->
                mainHandler.postDelayed({
                    // After 150 ms the chat library's user cache gets the id, alias and first
                    // image URL under SERVER_URL, and then the chat with that user opens.
                    RongIM.getInstance().refreshUserInfoCache(
                        UserInfo(
                            user.uid.toString(),
                            user.alias,
                            Uri.parse("$SERVER_URL${user.imageArray?.getOrNull(0)?.url}")
                    ))
                    imManager.startPrivateChat(requireContext(), user.uid, user.alias)
                }, 150)
            }
            // Cleared only after a chat was scheduled, so the next drag must cross the threshold
            // again.
            swipeTriggered = false
        }

    }

    override fun onCardDragging(
        direction: Direction,
        stateRatio: Float,
        dx: Int,
        ratio: Float
    ) {  }

    override fun onCardSwiped(direction: Direction?) {
        Log.e("MatchFragment", "onCardSwiped")
        resetCardTranslations()
        // A swiped card opens no chat, so a downward drag that ended in this swipe is forgotten.
        swipeTriggered = false
        // A swipe to the left passes; any other swipe direction counts as a like.
        if (direction == Direction.Left) viewModel.dislike(currentUser) else viewModel.like(currentUser)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * onTopCardTransition leaves the icons at the last drag offset, so every swipe, cancel and
     * rewind puts them back at zero.
     */
    private fun resetCardTranslations() {
        bindings.ivDislike.translationX = 0f
        bindings.ivLike.translationX = 0f
        bindings.ivChat.translationY = 0f
    }
    private var lastDragY  = 0f
    override fun onTopCardTransition(dx: Float, dy: Float) {
        Log.e("MatchFragment", "onTopCardTransition dx = $dx ,dy = $dy")
        bindings.ivLike.translationX = dx
        bindings.ivDislike.translationX = dx
        bindings.ivChat.translationY = dy
        // 判断是否开始向下滑动（dy 在增大）
        if (dy > lastDragY) {
            // Set only while dy is growing and past 120 dp; with 3 px per dp that is 360 px, so a
            // frame moving dy from 350 to 380 sets it.
            if (dy > DisplayUtil.dpToPx(requireContext(), 120.0f)) {
                swipeTriggered = true
            }
        }
        lastDragY = dy
    }

    override fun onCardDisappeared(view: View?, position: Int) {
        Log.e("MatchFragment", "onCardDisappeared  ==> manager.topPosition = ${manager.topPosition}")
        // The empty view appears when the last card leaves; with five cards, position 4
        // disappearing shows it, and any earlier position hides it.
        if (position == adapter.itemCount - 1) {
            bindings.layoutEmpty.show()
        } else {
            bindings.layoutEmpty.hide()
        }
    }

    override fun onCardRewound() {
        Log.e("MatchFragment", "onCardRewound")
        resetCardTranslations()
        // A rewound card is reported to the view model as a dislike of currentUser.
        viewModel.dislike(currentUser)
    }

    private fun showMatchList(data: List<UserInfoBean>?) {
        // Loading is hidden even when data is null, but only a non-null list replaces the
        // adapter's items; an empty list then shows the empty view.
        this.hideLoading()
        if (data != null) {
            adapter.updateItems(data)
            bindings.layoutEmpty.hide()
            if (data.isEmpty()) {
                bindings.layoutEmpty.show()
            } else {
                bindings.layoutEmpty.hide()
            }
        }
    }
}
