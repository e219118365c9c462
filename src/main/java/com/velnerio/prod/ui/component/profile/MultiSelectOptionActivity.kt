/*
 * Shows the configs of one option as a multi-select list and returns the chosen ids to the caller.
 * The starting intent gives optionId, optionName and an optional comma-joined ids string. initData
 * asks MultiSelectViewModel to load the configs. showConfig builds the adapter once they arrive
 * and preselects the given ids. onBackPressed sends the current selection back as the result.
 */
package com.velnerio.prod.ui.component.profile

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.velnerio.databinding.MultiSelectOptionActivityBinding
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.dto.Config
import com.velnerio.prod.ui.base.BaseActivity
import com.velnerio.prod.utils.observe
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MultiSelectOptionActivity: Hilt_MultiSelectOptionActivity() {
  private lateinit var  binding : MultiSelectOptionActivityBinding
  private val viewModel: MultiSelectViewModel by viewModels()
  private var adapter: MultiSelectAdapter? = null

  override fun initViews() {
    binding =  MultiSelectOptionActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding.recyclerView.layoutManager = LinearLayoutManager(this)
    binding.tvTitle.text = intent.getStringExtra("optionName")
    binding.ivBack.setOnClickListener{  onBackPressed() }
  }

  override fun initData() {
    observe(viewModel.configLiveData, ::showConfig)
    val optionId = intent.getIntExtra("optionId", -1)
    // Without an optionId extra, the default -1 closes the screen before any load starts.
    if(optionId == -1) {
      finish()
      return
    }
    viewModel.loadConfigsByOptionId(optionId)

  }

  private fun showConfig(resource: Resource<List<Config>>) {
    when (resource) {
      is Resource.Loading -> {
        super.showLoading()
      }
      is Resource.Success -> {
        hideLoading()
        // Each Success builds a new adapter, so any earlier taps are replaced by the selection
        // from the ids extra.
        adapter = MultiSelectAdapter(resource.data!!)
        intent.getStringExtra("ids")?.let { selectedIds ->
          try {
            // "3, 7" becomes [3, 7], since each piece is trimmed before toInt. A piece such as "x"
            // makes toInt throw, and then nothing is preselected.
            adapter?.selectedIds = selectedIds.split(",").map { it.trim().toInt()}.toMutableList()
          }catch (e: Exception) {
            e.printStackTrace()
          }
        }
        binding.recyclerView.adapter = adapter
      }
      is Resource.DataError -> {
        hideLoading()
      }
      else -> {}
    }
  }

  override fun onBackPressed() {
    val intent = Intent()
    adapter?.let {
      // The ids are joined with commas, e.g. "3,7", which showConfig reads back. With no adapter
      // yet, no "ids" extra is sent.
      intent.putExtra("ids", it.selectedIds.joinToString(","))
    }
    // RESULT_OK is set on every back press, even when the selection did not change.
    setResult(Activity.RESULT_OK, intent)
    super.onBackPressed()
  }
}
