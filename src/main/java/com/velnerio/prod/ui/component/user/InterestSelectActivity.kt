/*
 * Lets the user pick interests from a loaded list shown as centred, wrapping chips. The
 * preselected ids arrive as a comma-separated "ids" extra, the ViewModel's configs Resource fills
 * the adapter, and a back press returns the adapter's current choice as a comma-joined "ids"
 * result.
 */
package com.velnerio.prod.ui.component.user

import android.content.Intent
import androidx.activity.viewModels
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.velnerio.databinding.InterestSelectActivityBinding
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.dto.Config
import com.velnerio.prod.utils.observe
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InterestSelectActivity : Hilt_InterestSelectActivity() {
    private val viewModel by viewModels<InterestSelectViewModel>()
    private lateinit var binding: InterestSelectActivityBinding
    private var selectedIds: String? = null
    private val adapter: InterestSelectAdapter by lazy {
        InterestSelectAdapter()
    }

    override fun onBackPressed() {
        val intent = Intent()
        // Ids are joined in selection order, so picking config 3 and then config 7 returns "3,7".
        intent.putExtra("ids", adapter.selectedConfigs.map { it.id }.joinToString(","))
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun initViews() {
        binding = InterestSelectActivityBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.recyclerView.adapter = adapter
        val layoutManager = FlexboxLayoutManager(this, FlexDirection.ROW)
        layoutManager.justifyContent = JustifyContent.CENTER
        binding.recyclerView.layoutManager = layoutManager
        // The adapter may still be empty here, so this first selectByIds call can match nothing;
        // the ids are kept so configWatcher can apply them again once the data arrives.
        selectedIds = intent.getStringExtra("ids")
        adapter.selectByIds(selectedIds)
    }

    override fun observeViewModel() {
        observe(viewModel.configs, ::configWatcher)
    }

    private fun configWatcher(resource: Resource<List<Config>>) {
        if (resource is Resource.Loading) {
            showLoading()
        } else if (resource is Resource.DataError) {
            hideLoading()
        } else if (resource is Resource.Success) {
            hideLoading()
            adapter.addConfigs(resource.data)
            adapter.selectByIds(selectedIds)
        }
    }
}
