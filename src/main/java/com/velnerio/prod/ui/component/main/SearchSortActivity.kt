/*
 * Shows the list of sort types and returns the chosen one to the caller as an activity result. The
 * caller passes its current sort type in the "sortType" extra, and the adapter marks the matching
 * row checked. The view model's sortTypes live data feeds sortTypeWatcher, which hands a
 * successful list to the adapter. A row click comes back through itemClick. If the type needs VIP
 * and the user is not VIP, it opens the subscription screen and this screen stays open. Otherwise
 * the chosen id goes back under the same "sortType" key with RESULT_OK and the activity finishes.
 */
package com.velnerio.prod.ui.component.main

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.velnerio.databinding.SortTypeActivityBinding
import com.velnerio.prod.UserInfoHelper
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.dto.SortTypeBean
import com.velnerio.prod.ui.base.BaseActivity
import com.velnerio.prod.ui.component.bill.SubscribeActivity
import com.velnerio.prod.utils.observe
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchSortActivity : Hilt_SearchSortActivity() {
    companion object{

    }
    private lateinit var binding:SortTypeActivityBinding

    /**
     * Built lazily on first use in initViews, with itemClick passed in as the callback for each
     * row click.
     */
    private val adapter by lazy { SortTypeAdapter(this::itemClick) }

    private val viewModel by viewModels<SearchSortViewModel>()
    override fun initViews() {
        binding = SortTypeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recyclerView.layoutManager=LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.btnBack.setOnClickListener { onBackPressed() }
        // The search passes its current sort type, which is shown checked.
        adapter.selectedId = intent.getIntExtra("sortType", 0)
    }

    override fun observeViewModel() {
        observe(viewModel.sortTypes,this::sortTypeWatcher)
    }

    /**
     * A null list leaves the adapter's current rows as they are.
     */
    private fun submitSortTypes(data: List<SortTypeBean>?) {
        data?.let {
            adapter.setItems(it)
        }
    }

    private fun itemClick(sortTypeBean: SortTypeBean) {
        // VIP-only sort types send non-VIP users to the subscription screen
        if(sortTypeBean.needVip&&!UserInfoHelper.isVip()){
            startActivity(Intent(this,SubscribeActivity::class.java))
            // Returning here sets no result and keeps this screen open, so the user can still pick
            // a type on return.
            return
        }
        // The result uses the same "sortType" key that initViews reads from the launching intent.
        val intent = Intent()
        intent.putExtra("sortType",sortTypeBean.id)
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    /**
     * Loading and DataError use the base activity's shared loading and error display. Any other
     * Resource state, such as LoadMore, is ignored here.
     */
    private fun sortTypeWatcher(res: Resource<List<SortTypeBean>>) {
        when (res) {
            is Resource.Loading -> {
                showLoading()
            }
            is Resource.Success -> {
                hideLoading()
                submitSortTypes(res.data)
            }
            is Resource.DataError -> {
                showError(res.exception)
            }
            else -> {}
        }
    }
}
