/*
 * Shows a two-column grid of users that SearchViewModel.userList feeds, and lets the user page
 * through it by pull-to-refresh and load-more. Both gestures go to the view model, and
 * searchListWatcher turns each Resource it emits into adapter changes and refresh-layout state.
 * Two buttons open the preference and sort screens for a result, and onActivityResult tells them
 * apart by request code 0 or 1. It reloads the list only on RESULT_OK. Tapping a user opens
 * UserDetailActivity with that user's uid and alias.
 */
package com.velnerio.prod.ui.component.main

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.velnerio.databinding.SearchFragmentBinding
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.dto.ListBean
import com.velnerio.prod.data.dto.UserInfoBean
import com.velnerio.prod.ui.component.details.UserDetailActivity
import com.velnerio.prod.utils.observe
import com.velnerio.prod.utils.viewModels
import com.velnerio.prod.widget.SpacesItemDecoration
import com.yuyakaido.android.cardstackview.internal.DisplayUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment(), OnRefreshListener, OnLoadMoreListener {

    private val viewModel by viewModels<SearchViewModel>()
    /**
     * Created on first use in setupViews, and it sends item taps to itemClick.
     */
    private val adapter by lazy { SearchAdapter(::itemClick) }

    /**
     * Set in createView, so any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var bindings: SearchFragmentBinding


    companion object {}

    override fun createView(inflater: LayoutInflater): View {
        bindings = SearchFragmentBinding.inflate(inflater)

        // setupViews reads bindings, so it has to run after the inflate above.
        setupViews()

        return bindings.root
    }

    override fun observeViewModel() {
        observe(viewModel.userList, ::searchListWatcher)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Code 0 is the preference screen opened from configButton; no extra data is read, the
            // list just reloads.
            if (requestCode == 0) {
                viewModel.refresh()
            }

            if (requestCode == 1) {
                // Missing data gives null, which becomes 0, and a missing extra also gives 0
                // through getIntExtra's default.
                val sortType = data?.getIntExtra("sortType", 0)
                viewModel.sortType = sortType ?: 0
                viewModel.refresh()
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.loadNextPage()
    }

    private fun setupViews() {
        bindings.refreshLayout.setOnRefreshListener(this)
        bindings.refreshLayout.setOnLoadMoreListener(this)

        bindings.recyclerView.adapter = adapter
        bindings.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        // Spacing of 10 dp is converted to pixels for the current screen density.
        bindings.recyclerView.addItemDecoration(SpacesItemDecoration(DisplayUtil.dpToPx(requireContext(), 10f)))
        bindings.configButton.setOnClickListener {
            startActivityForResult(
                Intent(requireContext(), SearchPreferenceActivity::class.java),
                0
            )
        }
        bindings.sortTypeButton.setOnClickListener {
            startActivityForResult(
                Intent(requireContext(), SearchSortActivity::class.java).putExtra("sortType", viewModel.sortType),
                1
            )
        }
    }

    private fun itemClick(bean: UserInfoBean) {
        Intent(requireContext(), UserDetailActivity::class.java).apply {
            putExtra("uid", bean.uid)
            putExtra("userName", bean.alias)
            startActivity(this)
        }
    }



    private fun searchListWatcher(result: Resource<ListBean<UserInfoBean>>) {
        when (result) {
            is Resource.Loading -> {
                // Every Loading empties the grid, so items added afterwards start from an empty
                // list.
                adapter.clear()
                showLoading()
            }
            is Resource.Success -> {
                hideLoading()
                // Appends rather than replaces; a refresh only starts clean because of the clear
                // on Loading.
                adapter.addItems(result.data?.list)
                val total = result.data?.total ?: 0
                bindings.refreshLayout.finishRefresh()
                bindings.refreshLayout.finishLoadMore()
                // For example, with total 25, a page of 20 and then a page of 5 gives itemCount 25
                // >= 25, which turns load-more off. A missing total becomes 0, so load-more is off
                // after any success.
                bindings.refreshLayout.setNoMoreData(adapter.itemCount >= total)
            }
            is Resource.DataError -> {
                // An error also ends a pull-to-refresh or load-more in progress.
                bindings.refreshLayout.finishRefresh()
                bindings.refreshLayout.finishLoadMore()
                showError(result.exception)
            }
            is Resource.LoadMore -> {

            }
        }
    }

}
