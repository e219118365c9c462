/*
 * Screen for reporting the user whose id arrives in the "uid" extra, with a chosen reason and
 * written detail. initViews inflates the layout, wires the list and buttons, and reads the uid.
 * observeViewModel sends ReportViewModel.result to reportWatcher, which shows loading, an error,
 * or a success message given finish() as its callback. An empty detail blocks submission.
 */
package com.velnerio.prod.ui.component.report

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.hookup.apps.hook.R
import com.velnerio.databinding.ReportActivityBinding
import com.velnerio.prod.data.Resource
import com.velnerio.prod.utils.observe
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReportActivity : Hilt_ReportActivity() {

    /**
     * Stays 0 when the intent carries no "uid" extra.
     */
    private var uid = 0
    private lateinit var bindings: ReportActivityBinding
    private val reportViewModel: ReportViewModel by viewModels()

    private val adapter by lazy { ReasonAdapter() }

    private fun setupRecyclerView() {
        bindings.recyclerView.adapter = adapter
        bindings.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun reportWatcher(resource: Resource<*>) {
        if (resource is Resource.Loading) {
            showLoading()
        } else if (resource is Resource.DataError) {
            showError(resource.exception)
        } else if (resource is Resource.Success) {
            hideLoading()
            // finish() is handed to showMsg as a callback instead of closing the screen at once.
            showMsg(getString(R.string.report_success), { finish() })
        }
    }

    private fun submitReport() {
        val detail = bindings.editText.text.toString()
        if (detail.isEmpty()) {
            showMsg(getString(R.string.msg_detail_require))
            return
        }
        // Sends the selected reason's text, which defaults to the first reason.
        reportViewModel.submitReport(adapter.selectedReason, detail, uid)
    }

    override fun initViews() {
        bindings = ReportActivityBinding.inflate(layoutInflater)
        setContentView(bindings.root)
        setupRecyclerView()
        bindings.doneButton.setOnClickListener { submitReport() }
        bindings.cancelButton.setOnClickListener { onBackPressed() }
        uid = intent.getIntExtra("uid", 0)
    }

    override fun observeViewModel() {
        observe(reportViewModel.result) { reportWatcher(it) }
    }
}
