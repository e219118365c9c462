/*
 * Collects a feedback title and detail, requires both to be non-empty, and hands them to
 * FeedbackViewModel, then reflects its result stream in the UI. initViews must run before any
 * click can reach submitFeedback, because bindings is lateinit and only assigned there.
 * observeViewModel maps loading, success and error resources to the UI, and on success shows a
 * message with finish passed as its callback.
 */
package com.velnerio.prod.ui.component.setting

import androidx.activity.viewModels
import com.hookup.apps.hook.R
import com.velnerio.databinding.FeedBackActivityBinding
import com.velnerio.prod.data.Resource
import com.velnerio.prod.ui.base.BaseActivity
import com.velnerio.prod.utils.observe
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FeedbackActivity : Hilt_FeedbackActivity() {

  private lateinit var bindings: FeedBackActivityBinding

  private val viewModel by viewModels<FeedbackViewModel>()

  private fun submitFeedback() {
    val title = bindings.editTitle.text.toString()
    val detail = bindings.editDetail.text.toString()
    // The title is checked first, so when both fields are empty only the title message is shown.
    if (title.isEmpty()) {
      showMsg(getString(R.string.feedback_title_needed))
      return
    }
    if (detail.isEmpty()) {
      showMsg(getString(R.string.msg_detail_require))
      return
    }
    viewModel.submitFeedback(title, detail)
  }

  override fun initViews() {
    bindings = FeedBackActivityBinding.inflate(layoutInflater)
    setContentView(bindings.root)

    bindings.btnCancel.setOnClickListener {
      onBackPressed()
    }
    bindings.btnDone.setOnClickListener {
      submitFeedback()
    }
  }

  override fun observeViewModel() {
    observe(viewModel.result) { resource ->
      when(resource) {
        is Resource.Loading -> showLoading()
        is Resource.Success -> {
          hideLoading()
          showMsg(
            getString(R.string.report_success),
            { finish() }
          )
        }
        is Resource.DataError -> showError(resource.exception)
        else -> {}
      }
    }
  }
}
