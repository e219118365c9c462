/*
 * Collects extra registration answers (height, body type, relation status, summary) and submits
 * them through ExtraViewModel before opening MainActivity. The pickers store answers in the view
 * model keyed by option id, and infoWatcher fills the labels from the answers the view model
 * emits. submitExtraInfo checks that every label and the summary are non-empty, adds the summary
 * under key 17 and submits. Skip opens MainActivity without submitting.
 */
package com.velnerio.prod.ui.component.register

import android.content.Intent
import android.text.Html
import android.text.method.LinkMovementMethod
import androidx.activity.viewModels
import com.hookup.apps.hook.R
import com.velnerio.databinding.ExtraActivityBinding
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.db.ProfileConfigDB
import com.velnerio.prod.data.dto.ProfileOptionsItem
import com.velnerio.prod.ui.component.main.MainActivity
import com.velnerio.prod.utils.observe
import com.velnerio.prod.utils.showToast
import com.velnerio.prod.widget.HeightPickDialog
import com.velnerio.prod.widget.SingleOptionPickDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ExtraActivity : Hilt_ExtraActivity() {

    private lateinit var binding: ExtraActivityBinding

    private val viewModel: ExtraViewModel by viewModels()

    private fun showHeightPicker() {
        HeightPickDialog(this) {
            feet, inch ->
            run {
                // Stored as "feet,inch", so 5 feet 11 inches becomes "5,11"; tvHeight is not
                // written here and gets its text only in infoWatcher.
                viewModel.putAnswer(24, "$feet,$inch")
            }
        }.show()
    }

    private fun showBodyTypePicker() {
        SingleOptionPickDialog(3, this) {
            // The label shows the option's content right away, while the answer keeps the option
            // id as a string.
            binding.tvBodyType.text = it.content
            viewModel.putAnswer(3, it.id.toString())
        }.show()
    }

    private fun showRelationStatusPicker() {
        SingleOptionPickDialog(4, this) {
            // Only the id is stored; tvRelationStatus gets its text from infoWatcher through a
            // name lookup.
            viewModel.putAnswer(4, it.id.toString())
        }.show()
    }

    override fun initViews() {
        binding = ExtraActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(binding) {
            skip.setOnClickListener {
                goToMainScreen()
            }

            btnConfirm.setOnClickListener {
                submitExtraInfo()
            }

            tvHeight.setOnClickListener { showHeightPicker() }

            tvBodyType.setOnClickListener { showBodyTypePicker() }

            tvRelationStatus.setOnClickListener { showRelationStatusPicker() }

            // LinkMovementMethod makes the links in the HTML terms text respond to taps.
            tvAgreement.text = Html.fromHtml(getString(R.string.text_service_term_register))
            tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun observeViewModel() {
        // Option loading drives the spinner, the submit result drives navigation, and saved
        // answers fill the labels.
        observe(viewModel.optionsResult, ::configWatcher)
        observe(viewModel.submitResult, ::submitWatcher)
        observe(viewModel.answersResult, ::infoWatcher)
    }

    private fun configWatcher(res: Resource<List<ProfileOptionsItem>>) {
        when(res) {
            is Resource.Loading -> showLoading()
            is Resource.DataError -> showError(res.exception)
            is Resource.Success -> hideLoading()
            else -> {}
        }
    }

    // Option keys: 24 height ("feet,inch"), 4 relation status, 3 body type
    private fun infoWatcher(res: Resource<Map<Int, String>>) {
        if (res is Resource.Success) {
            res.data?.let {
                it[24]?.let {
                    // The comma check keeps split from yielding one part; "5,11" is shown as
                    // 5′11″.
                    if (it.contains(",")) {
                        val heights = it.split(",")
                        binding.tvHeight.text = heights[0] + "\u2032" + heights[1] + "\u2033"
                    }
                }

                it[4]?.let {
                    // The stored id string is parsed with toInt and resolved to a display name
                    // through the profile DAO.
                    binding.tvRelationStatus.text = ProfileConfigDB.instance.getProfileDao().getNameById(it.toInt())
                }

                it[3]?.let {
                    binding.tvBodyType.text = ProfileConfigDB.instance.getProfileDao().getNameById(it.toInt())
                }
            }
        }
    }

    private fun submitWatcher(res: Resource<*>) {
        when(res) {
            is Resource.Loading -> showLoading()
            is Resource.Success ->  {
                hideLoading()
                // finish removes this screen so Back from MainActivity does not return here.
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
            is Resource.DataError -> showError(res.exception)
            else -> {}
        }
    }

    private fun submitExtraInfo() {
        // The checks read the visible labels, not the stored answers, and stop at the first empty
        // one with a toast; toString never returns null, so isNullOrEmpty acts as an empty check.
        if (binding.tvHeight.text.toString().isNullOrEmpty()) {
            showToast(getString(R.string.require_height))
            return
        }

        if (binding.tvBodyType.text.toString().isNullOrEmpty()) {
            showToast(getString(R.string.require_body_type))
            return
        }

        if (binding.tvRelationStatus.text.toString().isNullOrEmpty()) {
            showToast(getString(R.string.require_relation_status))
            return
        }

        if (binding.etSummary.text.toString().isNullOrEmpty()) {
            showToast(getString(R.string.require_summary))
            return
        }
        // The summary is stored only after every check passes, right before submitAnswers.
        viewModel.putAnswer(17, binding.etSummary.text.toString())

        viewModel.submitAnswers()
    }

    private fun goToMainScreen() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

}
