/*
 * Shows one of several user lists, chosen by an integer "type" intent extra, in a paged
 * pull-to-refresh list, and swaps in an empty-state panel or a VIP upgrade panel when needed.
 * initViews reads the type, asks UserTypeViewModel for the first page and wires refresh and
 * load-more, while observeViewModel sends every Resource it emits to listWatcher. listWatcher
 * appends each page to UserListAdapter, decides whether paging can continue, then picks the list,
 * empty or VIP panel using actionMap and vipActionMap, both keyed by the same type. A
 * recharge-success event clears and reloads the list.
 */
package com.velnerio.prod.ui.component.user

import android.content.Intent
import android.graphics.Color
import android.text.style.ForegroundColorSpan
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.hookup.apps.hook.R
import com.velnerio.databinding.UserTypeActivityBinding
import com.velnerio.prod.UserInfoHelper
import com.velnerio.prod.data.EventRechargeSuccess
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.dto.ListBean
import com.velnerio.prod.data.dto.UserInfoBean
import com.velnerio.prod.ui.component.bill.SubscribeActivity
import com.velnerio.prod.ui.component.main.MainActivity
import com.velnerio.prod.utils.highlight
import com.velnerio.prod.utils.hide
import com.velnerio.prod.utils.observe
import com.velnerio.prod.utils.show
import dagger.hilt.android.AndroidEntryPoint
import io.rong.eventbus.EventBus

@AndroidEntryPoint
class UserTypeListActivity : Hilt_UserTypeListActivity() {

    /**
     * Per-type settings: needVip hides the list behind the VIP panel for non-VIP users, and action
     * runs when the empty-state button is tapped.
     */
    class UserListActionBean(
        @StringRes val titleRes: Int,
        @DrawableRes val imgRes: Int,
        @StringRes val strResEmpty: Int,
        @StringRes val actionRes: Int,
        val needVip: Boolean,
        val action: () -> Unit
    )

    /**
     * Texts for the VIP panel; numberMsg is a format string that receives the loaded item count.
     */
    class VipAction(
        @StringRes val requireMsg: Int,
        @StringRes val numberMsg: Int
    )

    private val viewModel by viewModels<UserTypeViewModel>()
    private lateinit var bindings: UserTypeActivityBinding

    private val adapter by lazy { UserListAdapter() }

    // Title, empty-state texts and action for each list type
    private val actionMap = mapOf(
        1 to UserListActionBean(
            R.string.title_liked_you,
            R.mipmap.img_empty_like,
            R.string.empty_msg_like_you,
            R.string.try_out_match,
            true
        ) {
            toMatch()
        },
        2 to UserListActionBean(
            R.string.title_you_like,
            R.mipmap.img_empty_like,
            R.string.text_empty_liked_user,
            R.string.search_match,
            false
        ) {
            toMatch()
        },
        3 to UserListActionBean(
            R.string.title_viewed_you,
            R.mipmap.img_empty_viewed_you,
            R.string.text_empty_viewed_you,
            R.string.search_match,
            true
        ) {
            toMatch()
        },
        4 to UserListActionBean(
            R.string.title_matched,
            R.mipmap.img_empty_matched,
            R.string.text_empty_matched,
            R.string.search_match,
            false
        ) {
            toMatch()
        },
        5 to UserListActionBean(
            R.string.setting_blocked_member,
            R.mipmap.img_empty_blocked,
            R.string.text_empty_blocked_user,
            R.string.search_match,
            false
        ) {
            toMatch()
        }
    )

    /**
     * showVipView fills its texts only for keys found here, so each type marked needVip in
     * actionMap (1 and 3) has an entry.
     */
    private val vipActionMap = mapOf(
        1 to VipAction(R.string.require_vip_liked_you, R.string.n_liked_you),
        3 to VipAction(R.string.require_vip_viewed_you, R.string.n_viewed_you)
    )

    /**
     * Set from the intent in initViews and used as the key into both maps and for every reload; 0
     * matches no entry until then.
     */
    private var listType = 0

    /**
     * Loading, Success and DataError are handled; LoadMore leaves the screen unchanged.
     */
    private fun listWatcher(resource: Resource<ListBean<UserInfoBean>>) {
        if (resource is Resource.Loading) {
            showLoading()
        } else if (resource is Resource.DataError) {
            // Both indicators are stopped so a failed refresh or load-more does not spin forever.
            bindings.refreshLayout.finishRefresh()
            bindings.refreshLayout.finishLoadMore()
            showError(resource.exception)
        } else if (resource is Resource.Success) {
            hideLoading()
            val refreshLayout = bindings.refreshLayout
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            adapter.addUsers(resource.data?.list)

            // Example: with a total of 25 and 20 items loaded, load-more stays enabled, and once
            // the next page brings the count to 25 it is turned off. Null data counts as a total
            // of 0, which ends paging at once.
            if (adapter.itemCount >= (resource.data?.total ?: 0)) {
                refreshLayout.setNoMoreData(true)
            } else {
                refreshLayout.setNoMoreData(false)
            }
            // The VIP check comes before the empty check, so a non-VIP user on type 1 or 3 sees
            // the upgrade panel even when the list is empty. The return skips showing the list
            // again. A type with no entry leaves visibility unchanged.
            actionMap[listType]?.let { action ->
                if (action.needVip && UserInfoHelper.isVip().not()) {
                    showVipView()
                    return
                }
                if (adapter.itemCount == 0) {
                    showEmptyView()
                } else {
                    bindings.layoutEmpty.hide()
                    bindings.refreshLayout.show()
                }
            }
        }
    }

    private fun showEmptyView() {
        bindings.layoutEmpty.show()
        bindings.refreshLayout.hide()
        actionMap[listType]?.let { action ->
            bindings.imgEmpty.setImageResource(action.imgRes)
            bindings.textEmpty.setText(action.strResEmpty)
            bindings.textAction.setText(action.actionRes)
            bindings.textAction.setOnClickListener { action.action() }
        }
    }

    private fun showVipView() {
        bindings.layoutEmpty.show()
        bindings.refreshLayout.hide()
        vipActionMap[listType]?.let { action ->
            val itemCount = adapter.itemCount
            // The count is formatted into the text, but tvNumber is made visible and its digits
            // coloured blue only when the count is above zero. At zero, its visibility is left as
            // it was.
            bindings.tvNumber.text = getString(action.numberMsg, itemCount)
            if (itemCount > 0) {
                bindings.tvNumber.show()
                bindings.tvNumber.highlight(
                    itemCount.toString(),
                    ForegroundColorSpan(Color.BLUE)
                )
            }
            bindings.textEmpty.setText(action.requireMsg)
            bindings.textAction.setText(R.string.upgrade_now)
            // onEventMainThread reloads the list when an EventRechargeSuccess arrives.
            bindings.textAction.setOnClickListener {
                val intent = Intent(this, SubscribeActivity::class.java)
                startActivity(intent)
            }
        }
    }

    private fun toMatch() {
        this.startActivity(Intent(this, MainActivity::class.java))
    }

    override fun initViews() {
        bindings = UserTypeActivityBinding.inflate(layoutInflater)
        setContentView(bindings.root)
        bindings.btnCancel.setOnClickListener {
            onBackPressed()
        }
        // A missing extra falls back to type 1.
        listType = intent.getIntExtra("type", 1)
        viewModel.refreshList(listType)

        bindings.refreshLayout.setOnRefreshListener {
            // Success always appends, so clearing first stops the fresh first page from landing
            // after the old items.
            adapter.clearUsers()
            viewModel.refreshList(listType)
        }

        bindings.refreshLayout.setOnLoadMoreListener {
            viewModel.loadMore()
        }

        bindings.recyclerView.adapter = adapter
        bindings.recyclerView.layoutManager = LinearLayoutManager(this)
        val action = actionMap[listType]
        // The title is set only when the type has an entry in actionMap.
        action?.titleRes?.let(bindings.titleText::setText)
        // The check keeps a repeated initViews from registering this activity twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun observeViewModel() {
        observe(viewModel.listLiveData, ::listWatcher)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initViews, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    @Keep
    fun onEventMainThread(event: EventRechargeSuccess) {
        adapter.clearUsers()
        viewModel.refreshList(listType)
    }
}
