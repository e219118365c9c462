/*
 * Lets the user pick one value for a profile option and returns its id to the caller as an
 * activity result. The caller passes optionId and optionName as extras, and may pass selectedId.
 * Configs for the option load through OptionEditViewModel and are listed in a SingleSelectAdapter,
 * and a selection ends the activity.
 */
package com.velnerio.prod.ui.component.profile

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.velnerio.databinding.SingleOptionActivityBinding
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.dto.Config
import com.velnerio.prod.utils.observe
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SingleOptionActivity : Hilt_SingleOptionActivity() {
    private lateinit var bindings: SingleOptionActivityBinding
    private val viewModel by viewModels<OptionEditViewModel>()

    private var adapter: SingleSelectAdapter? = null
    /**
     * The adapter calls this with the chosen config id. It sets RESULT_OK with an "id" extra and
     * closes at once, so one tap is the whole interaction.
     */
    private var onSelected = { id: Int ->
        val intent = Intent()
        intent.putExtra("id", id)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun initViews() {
        bindings = SingleOptionActivityBinding.inflate(layoutInflater)
        setContentView(bindings.root)
        bindings.ivBack.setOnClickListener { onBackPressed() }
        bindings.tvTitle.text = intent.getStringExtra("optionName")

        bindings.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun observeViewModel() {
        // A missing optionId reads as -1 and closes the activity without setting a result, so the
        // caller gets the default cancelled outcome.
        val optionId = intent.getIntExtra("optionId", -1)
        if (optionId == -1) {
            finish()
            return
        }
        viewModel.loadConfigsByOptionId(optionId)
        observe(viewModel.configLiveData, ::showConfig)
    }

    private fun showConfig(res: Resource<List<Config>>) {
        when (res) {
            is Resource.Success -> {
                // A Success is assumed to carry a list. Null data throws here.
                val list = res.data!!
                adapter = SingleSelectAdapter(list).also {
                    it.listener = onSelected
                    // Without a selectedId extra, the preselected id is 0.
                    it.selectedId = intent.getIntExtra("selectedId", 0)
                }
                bindings.recyclerView.adapter = adapter
            }
            else -> {}
        }
    }
}
