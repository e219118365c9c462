/*
 * Runs the profile editing screen, which shows an edit page and a preview page in a two-tab pager.
 * The user's info is loaded through the view model, and the right title button submits the edits.
 * Both load and save report progress as Resource values observed from the view model: Loading
 * calls showLoading, DataError calls showError with the exception, and a successful save shows a
 * message whose callback ends the activity.
 */
package com.velnerio.prod.ui.component.profile

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.hookup.apps.hook.R
import com.velnerio.databinding.EditProfileActivityBinding
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.dto.UserInfoBean
import com.velnerio.prod.ui.base.BaseActivity
import com.velnerio.prod.utils.observe
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProfileActivity : Hilt_ProfileActivity() {
    private lateinit var binding: EditProfileActivityBinding
    val viewModel: ProfileViewModel by viewModels()

    /**
     * Both pages are built once with the activity, and the pager adapter hands back these same
     * instances.
     */
    private val editFragment = ProfileEditFragment()
    private val previewFragment = ProfilePreviewFragment()

    /**
     * Here the loaded info only drives loading and error feedback; on Success the data itself is
     * not read.
     */
    private fun onGetUserInfo(result: Resource<UserInfoBean>) {
        when (result) {
            is Resource.Loading -> showLoading()
            is Resource.Success -> hideLoading()
            is Resource.DataError -> showError(result.exception)
            else -> {}
        }
    }

    private fun submitWatcher(result: Resource<*>) {
        when (result) {
            is Resource.Loading -> showLoading()
            is Resource.Success -> {
                hideLoading()
                // The activity closes through the callback given to showMsg, not straight after
                // the save succeeds.
                showMsg(getString(R.string.profile_save_success), { finish() })
            }
            is Resource.DataError -> showError(result.exception)
            else -> {}
        }
    }

    /**
     * Only the visible page is moved to the resumed state. Position 0 gives the edit page, and
     * every other position gives the preview.
     */
    private val pagerAdapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return 2
        }

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> editFragment
                else -> previewFragment
            }
        }

    }

    override fun observeViewModel() {
        // The observers are attached before loadUserInfo so that the states the load produces
        // reach these handlers.
        observe(viewModel.userInfo, ::onGetUserInfo)
        observe(viewModel.submitState, ::submitWatcher)
        viewModel.loadUserInfo()
    }

    override fun initViews() {
        binding = EditProfileActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tabLayout.apply {
            addTab(newTab())
            addTab(newTab())
        }

        binding.viewPager.apply {
            adapter = pagerAdapter
        }
        // setupWithViewPager rebuilds the tabs from the adapter, which replaces the two tabs added
        // above.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Titles are set only after the tabs are rebuilt, because the adapter does not override
        // getPageTitle and the rebuilt tabs have no text.
        binding.tabLayout.getTabAt(0)?.setText(R.string.tab_edit)
        binding.tabLayout.getTabAt(1)?.setText(R.string.tab_preview)

        binding.ivBack.setOnClickListener { onBackPressed() }
        // The save result comes back through submitState to submitWatcher, not through this
        // listener.
        binding.titleBtnRight.setOnClickListener { viewModel.submit() }
    }
}
