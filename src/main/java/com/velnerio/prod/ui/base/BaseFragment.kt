/*
 * Base fragment that drives subclass hooks through the fragment lifecycle and owns a loading
 * dialog that is created lazily. onCreateView builds the view through createView and then calls
 * initViews; onViewCreated then runs observeViewModel and initData. Loading is hidden through the
 * same 300 ms delayed dismiss as the activity base, and a later showLoading cancels it. Each
 * lifecycle callback is logged at error level under the tag BaseFragment.
 */
package com.velnerio.prod.ui.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.velnerio.prod.ui.LoadingDialog
import com.velnerio.prod.utils.toastMessage

abstract class BaseFragment : Fragment() {
    private var loadingDialog: LoadingDialog? = null
    /**
     * Must return the fragment's root view; initViews runs right after it, so the views are
     * already inflated by then.
     */
    abstract fun createView(inflater: LayoutInflater): View
    open fun initViews() {}
    open fun observeViewModel() {}
    open fun initData() {}
    private var viewCache: HashMap<*, *>? = null

    private val firebaseAnalytics by lazy { Firebase.analytics }

    private val handler = Handler()
    private val dismissRunnable = Runnable {
        loadingDialog?.dismiss()
    }
    open fun dismissLoadingDelayed() {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(dismissRunnable, 300)
    }

    /**
     * A null error only schedules the dismiss.
     */
    open fun handleError(e: Throwable?) {
        dismissLoadingDelayed()
        e?.let {
            it.printStackTrace()
            // toString turns a null message into the text "null", and that text is what gets
            // toasted.
            toastMessage(it.message.toString())
        }
    }

    open fun showLoading() {
        // requireContext throws IllegalStateException if the fragment is not attached when loading
        // is first shown.
        if (loadingDialog == null) loadingDialog = LoadingDialog(requireContext())
        loadingDialog?.show()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.e("BaseFragment", "onAttach $this")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("BaseFragment", "onCreate $this")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.e("BaseFragment", "onCreateView $this")
        val view = createView(inflater)
        initViews()
        return view
    }

    /**
     * observeViewModel runs first, so observers exist when initData starts loading.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        initData()
    }

    fun hideLoading() = dismissLoadingDelayed()

    fun showError(e: Throwable?) = handleError(e)

    override fun onDestroy() {
        super.onDestroy()
        Log.e("BaseFragment", "onDestroy $this")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.e("BaseFragment", "onDestroyView $this")
        // The dialog is dismissed but kept, so the next showLoading reuses the same instance.
        loadingDialog?.dismiss()
        clearViewCache()
    }

    override fun onDetach() {
        super.onDetach()
        Log.e("BaseFragment", "onDetach $this")
    }

    override fun onPause() {
        super.onPause()
        Log.e("BaseFragment", "onPause $this")
    }

    override fun onResume() {
        super.onResume()
        Log.e("BaseFragment", "onResume $this")
    }

    override fun onStart() {
        super.onStart()
        Log.e("BaseFragment", "onStart $this")
    }


    /**
     * 清空缓存的视图
     */
    open fun clearViewCache() {
        viewCache?.clear()
    }

}
