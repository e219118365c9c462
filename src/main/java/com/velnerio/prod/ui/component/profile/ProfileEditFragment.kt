/*
 * Lets the user edit their profile: an adapter lists the user's info, photos and options, and
 * tapping an option opens a dialog, picker or selection activity chosen by its answer type, whose
 * result is written back into the option and sent to the view model. Photos go from the camera or
 * gallery through a square crop to an upload, and a finished upload is added as a photo. Request
 * codes link each started activity and permission request to its result handler. For activities, 0
 * is gallery, 1 camera, 2 crop, 3 single select and 4 multi select; for permissions, 0 is location
 * and 1 camera. The pendingOption and interestOption fields hold the option being edited until its
 * result returns.
 */
package com.velnerio.prod.ui.component.profile

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.PermissionChecker
import androidx.recyclerview.widget.LinearLayoutManager
import com.hookup.apps.hook.R
import com.velnerio.databinding.ProfileEditFragmentBinding
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.dto.ImageData
import com.velnerio.prod.data.dto.Option
import com.velnerio.prod.data.dto.UploadImageResponse
import com.velnerio.prod.data.dto.UserInfoBean
import com.velnerio.prod.ui.component.user.InterestSelectActivity
import com.velnerio.prod.utils.observe
import com.velnerio.prod.utils.openAppSettings
import com.velnerio.prod.widget.ContentInputDialog
import com.velnerio.prod.widget.HeightPickDialog
import com.velnerio.prod.widget.LocationEditDialog
import com.velnerio.prod.widget.MultiLineContentDialog
import com.yalantis.ucrop.UCrop
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Calendar

@AndroidEntryPoint
class ProfileEditFragment : Hilt_ProfileEditFragment() {
    /**
     * The view model comes from the hosting ProfileActivity, so the fragment and activity share
     * its state. The lazy cast is resolved on first use, after attachment, and throws if another
     * activity hosts this fragment.
     */
    private val viewModel by lazy {
        (requireActivity() as ProfileActivity).viewModel
    }
    private lateinit var bindings: ProfileEditFragmentBinding
    private lateinit var adapter: ProfileEditAdapter
    /**
     * The returned "ids" string replaces interestOption's transportIds even when it is null. The
     * updated option goes to updateOption only if interestOption was set.
     */
    private val interestLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val ids = result.data?.getStringExtra("ids")
            interestOption?.apply {
                transportIds = ids
            }?.let(viewModel::updateOption)
        }
    }
    /**
     * Set by openInterestSelect just before the launch and read back in interestLauncher's
     * callback.
     */
    private var interestOption: Option? = null

    /**
     * The edit menu appears only when the adapter holds more than one image, so with one image or
     * none a tap does nothing. Item 0 makes the photo the portrait and item 1 deletes it.
     */
    private val photoEditListener = fun(imageData: ImageData) {
        if (adapter.getImages().size > 1) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.dialog_title_edit_photo)
                .setItems(arrayOf(getString(R.string.set_as_portrait), getString(R.string.delete)),
                    DialogInterface.OnClickListener { dialog, which ->
                        if (which == 0) {
                            viewModel.setPortrait(imageData)
                        }
                        if (which == 1) {
                            viewModel.deletePhoto(imageData)
                        }
                    }).create().show()
        }

    }

    /**
     * Option waiting on a single-select (code 3) or multi-select (code 4) result in
     * onActivityResult.
     */
    private var pendingOption: Option? = null
    /**
     * Camera output target, assigned by initCaptureFile before the camera starts and read again
     * when code 1 returns.
     */
    private var captureFile: File? = null
    private var cropFile: File? = null

    /**
     * The adapter must exist before observers fire, because showUserInfo and photoEditListener use
     * it.
     */
    override fun createView(inflater: LayoutInflater): View {
        bindings = ProfileEditFragmentBinding.inflate(inflater)

        setupRecyclerView()

        return bindings.root
    }

    override fun observeViewModel() {
        observe(viewModel.userInfo, ::showUserInfo)
        observe(viewModel.uploadImage, ::uploadImageWatcher)
        observe(viewModel.imageList, ::editPhotoWatcher)
        // Deletes and image list changes share editPhotoWatcher, so for them the fragment only
        // shows loading and errors.
        observe(viewModel.deleteState, ::editPhotoWatcher)
        observe(viewModel.locationLiveData, ::locationWatcher)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Single select returns an int "id". When data exists but lacks the extra, getIntExtra
        // gives 0 and transportIds becomes "0". Only a null data keeps the old value.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            pendingOption?.apply {
                transportIds = data?.getIntExtra("id", 0)?.toString() ?: transportIds
            }
            viewModel.updateOption(pendingOption)
        }

        // Multi select returns an "ids" string, and a missing extra or null data keeps the
        // previous transportIds.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            pendingOption?.apply {
                transportIds = data?.getStringExtra("ids") ?: transportIds
            }
            viewModel.updateOption(pendingOption)
        }

        // Gallery (0) and camera (1) results both feed startCrop, and the crop result (2) is
        // uploaded. Any exception along the way is printed and otherwise dropped.
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == 0 && data != null) {
                    val uri = data.data
                    uri?.apply(::startCrop)
                }
                if (requestCode == 1) {
                    // The camera wrote into captureFile through EXTRA_OUTPUT, so the result intent
                    // is not read here.
                    Uri.fromFile(captureFile)?.apply(::startCrop)
                }
                if (requestCode == 2) {
                    data!!.apply {
                        UCrop.getOutput(this)
                            ?.apply(viewModel::uploadImage)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        bindings.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = ProfileEditAdapter()
        adapter.setOptionClickListener(optionClickListener)
        bindings.recyclerView.adapter = adapter
    }

    /**
     * Only a Success with non-null data rebinds the adapter and re-attaches the add and image
     * listeners, each time user info arrives.
     */
    private fun showUserInfo(resource: Resource<UserInfoBean>) {
        if (resource is Resource.Success) {
            resource.data?.apply {
                adapter.bindUserInfo(this)
                adapter.setAddClickListener(View.OnClickListener {
                    showUploadDialog(it)
                })
                adapter.setImageClickListener(photoEditListener)
            }

        }
    }

    /**
     * Takes any Resource type and only maps its state to the loading indicator and error display.
     */
    private fun editPhotoWatcher(resource: Resource<*>?) {
        if (resource is Resource.Loading<*>) {
            showLoading()
        }

        if (resource is Resource.Success) {
            hideLoading()
        }

        if (resource is Resource.DataError) {
            showError(resource.exception)
        }
    }

    private fun locationWatcher(resource: Resource<Address?>?) {
        if (resource is Resource.Loading<*>) {
            showLoading()
        }

        if (resource is Resource.Success) {
            hideLoading()
            // A Success whose address is null means no location was resolved, so a dialog offers
            // to open the app settings. A non-null address is handed to setLocationFromAddress.
            resource.data?.apply(viewModel::setLocationFromAddress) ?: AlertDialog.Builder(requireContext())
                .setTitle(R.string.location_failed)
                .setMessage(R.string.tip_turn_on_location_permission)
                .setNegativeButton(android.R.string.cancel, ProfileEditLocationDismissListener.dismissListener)
                .setPositiveButton(android.R.string.ok, DialogInterface.OnClickListener { dialog, which ->
                    requireActivity().openAppSettings()
                }).show()

        }
    }

    private fun uploadImageWatcher(result: Resource<UploadImageResponse>) {
        if (result is Resource.Loading<*>) {
            showLoading()
        }
        if (result is Resource.Success) {
            hideLoading()
            // Last step of the pick, crop and upload chain: the server response becomes a new
            // photo in the view model.
            viewModel.addPhoto(result.data)
        }
        if (result is Resource.DataError) {
            showError(result.exception)
        }
    }

    private fun showUploadDialog(view: View) {
        // Item 0 starts the camera and item 1 the gallery picker.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_title_upload_photo)
            .setItems(arrayOf(getString(R.string.choose_photo_camera), getString(R.string.choose_photo_gallery)),
                DialogInterface.OnClickListener { dialog, which ->
                    if (which == 0) {
                        launchCamera()
                    }
                    if (which == 1) {
                        openImagePicker()
                    }
                }).create().show()
    }

    private fun launchCamera() {
        // Without camera permission it asks with code 1 and returns. onRequestPermissionsResult
        // calls this method again once the permission is granted.
        if (PermissionChecker.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 1)
            return
        }
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        initCaptureFile()
        // The camera app writes to the file through a content URI from the
        // "<packageName>.fileprovider" authority.
        val uri = FileProvider.getUriForFile(
            requireContext(), "${requireContext().packageName}.fileprovider",
            captureFile!!
        )
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        startActivityForResult(intent, 1)
    }

    private fun initCaptureFile() {
        // The file name is fixed, so each capture overwrites the previous one.
        captureFile = File(
            requireContext().getExternalFilesDir("shareData"),
            "temp_capture.png"
        )
    }

    private fun initCropFile() {
        cropFile = File(
            requireContext().getExternalFilesDir("shareData"),
            "tempCrop.png"
        )
    }

    /**
     * Result arrives with code 0 and carries the chosen image URI in data.
     */
    private fun openImagePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        startActivityForResult(intent, 0)
    }

    private fun startCrop(uri: Uri) {
        // Crops to a 1:1 aspect no larger than 1000×1000 into cropFile, hiding the bottom controls
        // and grid. Because it is started with this fragment, the result comes back to
        // onActivityResult with code 2.
        initCropFile()
        val ucrop =
            UCrop.of(uri, Uri.fromFile(cropFile))
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(1000, 1000)
        ucrop.withOptions(UCrop.Options().apply {
            setHideBottomControls(true)
            setShowCropGrid(false)
        }).start(requireActivity(), this, 2)
    }

    private fun showLocationDialog(option: Option, position: Int) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_title_get_location)
            .setItems(arrayOf(getString(R.string.location_get_current), getString(R.string.location_type)),
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    // Item 0 uses the device's current location and item 1 opens manual entry.
                    if (which == 0) {
                        requestLocationAccess()
                    }
                    if (which == 1) {
                        showLocationPicker()
                    }
                }).show()
    }

    private fun showLocationPicker() {
        LocationEditDialog(requireContext()).apply {
            setOnLocationSelected { address, lat, lng ->
                viewModel.setLocation(address, lat, lng)
            }
        }.show()
    }

    private fun requestLocationAccess() {
        val accessFineLocation = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
        val accessCoarseLocation = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
        // Both permissions are requested (code 0) only when neither is granted. Either one already
        // granted is enough to query the current location.
        if (accessFineLocation != PackageManager.PERMISSION_GRANTED && accessCoarseLocation != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                0
            )
        } else {
            viewModel.getCurrentLocation(requireContext())
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 0) {
            // Any granted entry counts. For example, fine denied and coarse granted gives [false,
            // true], so the request is retried, and the retry now passes the permission check.
            if (grantResults.map { it == PackageManager.PERMISSION_GRANTED }.any { it === true }) {
                requestLocationAccess()
            }
        }
        if (requestCode == 1) {
            if (grantResults.map { it == PackageManager.PERMISSION_GRANTED }.any { it === true }) {
                launchCamera()
            }
        }
    }

    /**
     * Routes by answer_type: 1 single select, 2 multi select, 4 text, 5 interests, 7 location, 8
     * height, 9 multi-line text, 11 date. Any other value does nothing.
     */
    private val optionClickListener = { option: Option, position: Int ->
        when (option.answer_type) {
            1 -> openSingleSelect(option, position)
            2 -> openMultiSelect(option, position)
            3 -> {

            }
            4 -> showInput(option, position)
            5 -> openInterestSelect(option, position)
            6 -> {

            }
            7 -> showLocationDialog(option, position)
            8 -> showHeightPicker(option, position)
            9 -> showMultiLineInput(option, position)
            11 -> showDatePicker(option)
        }
    }

    private fun showDatePicker(option: Option) {
        // The picker opens at 1 January 1999, since Calendar months start at 0. The calendar keeps
        // the current time of day because only the date is set.
        DatePickerDialog(requireContext(),
            { _, year, month, dayOfMonth ->
                Calendar.getInstance().apply {
                    set(year, month, dayOfMonth)
                }.apply {
                    // Stored as whole seconds since the epoch, truncated from milliseconds.
                    option.transportValue = (timeInMillis / 1000).toString()
                    viewModel.updateOption(option)
                }
            }, 1999, 0, 1).show()
    }

    private fun showHeightPicker(option: Option, position: Int) {
        HeightPickDialog(requireContext()) { feet, inches ->
            option.apply {
                // Picking 5 and 10 stores "5,10" for transport and shows 5′10″.
                transportValue = "$feet,$inches"
                displayValue = "$feet′$inches″"
            }.apply {
                viewModel.updateOption(option)
            }
        }.apply {
            // A stored "5,10" preselects [5, 10]; a value without a comma preselects nothing.
            option.transportValue?.takeIf { it.contains(",") }?.split(",")?.apply {
                setSelectedHeight(map { it.toInt() })
            }
        }.show()
    }

    private fun showInput(option: Option, position: Int) {
        // The non-null assertion throws if the option has no name.
        ContentInputDialog(requireContext(), option.name!!, option.placeholder, option.transportValue).apply {
            setConfirmCallback {
                option.transportValue = it
                viewModel.updateOption(option)
            }
        }.show()
    }

    private fun showMultiLineInput(option: Option, position: Int) {
        MultiLineContentDialog(requireContext(), option.name, option.placeholder, option.transportValue).apply {
            setOnContentConfirmed {
                option.transportValue = it
                viewModel.updateOption(option)
            }
        }.show()
    }

    private fun openSingleSelect(option: Option, position: Int) {
        val intent = Intent(activity, SingleOptionActivity::class.java)
        intent.putExtra("optionId", option.id)
        // selectedId is null when transportIds is missing or not an integer string.
        intent.putExtra("selectedId", option.transportIds?.toIntOrNull())
        intent.putExtra("optionName", option.name)
        startActivityForResult(intent, 3)
        // Saved after the launch. The result is delivered later through onActivityResult, so it
        // still finds the option.
        pendingOption = option
    }

    private fun openMultiSelect(option: Option, position: Int) {
        val intent = Intent(activity, MultiSelectOptionActivity::class.java)
        intent.putExtra("ids", option.transportIds)
        intent.putExtra("optionId", option.id)
        intent.putExtra("optionName", option.name)
        startActivityForResult(intent, 4)
        pendingOption = option
    }

    private fun openInterestSelect(option: Option, position: Int) {
        val intent = Intent(requireContext(), InterestSelectActivity::class.java)
        intent.putExtra("ids", option.transportIds)
        // Must be set before the launch, because the launcher callback reads it.
        interestOption = option
        interestLauncher.launch(intent)
    }

}
