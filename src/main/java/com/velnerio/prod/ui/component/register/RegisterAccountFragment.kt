/*
 * Gathers the account details of sign-up and hands them to the host activity's view model. For the
 * avatar, the dialog starts either the camera, after a permission check, writing to a shared
 * capture file, or a gallery picker. Both results go through a square crop, whose output file is
 * put into avatarLiveData, and the observer shows it. For the location, the view model fetches the
 * current one after a permission check and it arrives in locationLiveData, or the user types one
 * in a dialog; both paths end in setLocation, which fills address and the coordinates. next checks
 * the fields in order and calls register only when all pass.
 */
package com.velnerio.prod.ui.component.register

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.location.Address
import android.net.Uri
import android.provider.MediaStore
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import com.hookup.apps.hook.R
import com.velnerio.databinding.RegisterFragmentAccountBinding
import com.velnerio.prod.data.Resource
import com.velnerio.prod.utils.RegexUtils
import com.velnerio.prod.utils.observe
import com.velnerio.prod.utils.toastResId
import com.velnerio.prod.widget.LocationEditDialog
import com.yalantis.ucrop.UCrop
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/**
 * Step 2 of sign-up: avatar, location, nickname, email and password. Request codes: 0 gallery,
 * 1 camera, 2 crop. Permission codes: 0 location, 1 camera.
 */
@AndroidEntryPoint
class RegisterAccountFragment : Hilt_RegisterAccountFragment() {
    /**
     * The cast fails unless the host activity is a RegisterActivity.
     */
    private val viewModel by lazy { (requireActivity() as RegisterActivity).viewModel }
    /**
     * Set in createView; the listeners and observers use it, so they must not run before the view
     * exists.
     */
    private lateinit var bindings: RegisterFragmentAccountBinding
    /**
     * Null until a location is chosen, and next requires one; the coordinates stay 0.0 until then.
     */
    private var address: String? = null
    private var latitude = 0.0
    private var longitude = 0.0

    override fun createView(inflater: LayoutInflater): View {
        bindings = RegisterFragmentAccountBinding.inflate(inflater)
        bindings.apply {
            avatarImage.setOnClickListener { showAvatarDialog() }
            locationText.setOnClickListener { showLocationDialog() }
            nextButton.setOnClickListener(::next)
            backButton.setOnClickListener { viewModel.setStep(0) }
            // The terms text is read as HTML, and the link movement method makes its links
            // tappable.
            agreementText.text = Html.fromHtml(getString(R.string.text_service_term_register))
            agreementText.movementMethod = LinkMovementMethod.getInstance()
        }
        return bindings.root
    }

    override fun observeViewModel() {
        // Observing with the view's lifecycle ends the observers along with the view; each avatar
        // set by the crop result is decoded from its file and shown.
        viewLifecycleOwner.observe(viewModel.avatarLiveData) {
            bindings.avatarImage.setImageBitmap(BitmapFactory.decodeFile(it.path))
        }
        viewLifecycleOwner.observe(viewModel.locationLiveData, ::locationWatcher)
    }

    private fun next(v: View) {
        val avatar = viewModel.avatarLiveData.value
        val location = address
        val nickName = bindings.nicknameInput.text.toString().trim()
        val mail = bindings.emailInput.text.toString().trim()
        // The password is checked trimmed but sent as typed: "  abc  " fails with length 3, while
        // "abcdef " passes and is sent with its trailing space.
        val pwd = bindings.passwordInput.text.toString()
        // Stops at the first missing or invalid field.
        when {
            avatar == null -> toastResId(R.string.err_require_avatar)
            location == null -> toastResId(R.string.err_require_location)
            nickName.isEmpty() -> toastResId(R.string.err_require_nickname)
            !RegexUtils.isValidUsername(mail) -> toastResId(R.string.invalid_username)
            pwd.trim().length < 6 -> toastResId(R.string.invalid_password)
            else -> viewModel.register(nickName, location, latitude, longitude, mail, pwd, avatar)
        }
    }

    /**
     * Used by both locationWatcher and the typed-location dialog, whose callback passes the same
     * name, latitude and longitude.
     */
    private fun setLocation(name: String, lat: Double, lng: Double) {
        address = name
        latitude = lat
        longitude = lng
        bindings.locationText.text = name
    }

    private fun locationWatcher(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> showLoading()
            is Resource.Success -> {
                hideLoading()
                // A null address means the location is off or unknown.
                val it = resource.data as Address? ?: return toastResId(R.string.register_location_failed)
                // Null parts are dropped and empty ones filtered out: locality "Paris", area
                // "Île-de-France" and country "France" give "Paris, Île-de-France, France".
                val name = listOfNotNull(it.locality, it.adminArea, it.countryName)
                    .filter { part -> part.isNotEmpty() }.joinToString(", ")
                setLocation(name, it.latitude, it.longitude)
            }
            is Resource.DataError -> showError(resource.exception)
            else -> {}
        }
    }

    private fun showLocationDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.register_location_title)
            .setItems(arrayOf(getString(R.string.register_location_current), getString(R.string.register_location_type))) { dialog, which ->
                dialog.dismiss()
                // which is the index in the items array: 0 for the current location, 1 for a typed
                // one.
                if (which == 0) {
                    requestLocationAccess()
                }
                if (which == 1) {
                    LocationEditDialog(requireContext()).setOnLocationSelected(::setLocation).show()
                }
            }.show()
    }

    private fun requestLocationAccess() {
        // Either fine or coarse location is enough.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            // Request code 0; onRequestPermissionsResult fetches the location when either
            // permission is granted.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), 0)
        } else {
            viewModel.getCurrentLocation(requireContext())
        }
    }

    private fun showAvatarDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.register_avatar_title)
            .setItems(arrayOf(getString(R.string.register_avatar_camera), getString(R.string.register_avatar_gallery))) { _, which ->
                if (which == 0) {
                    // In this dialog, index 0 is the camera and 1 the gallery.
                    launchCamera()
                }
                if (which == 1) {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "image/*"
                    // Request code 0; the picked content URI goes to startCrop.
                    startActivityForResult(intent, 0)
                }
            }.show()
    }

    // Fixed names under shareData/, which the FileProvider shares; each pick overwrites the last.
    private fun shareFile(name: String) = File(requireContext().getExternalFilesDir("shareData"), name)

    private fun launchCamera() {
        // Without permission, the request is made and this runs again once it is granted.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 1)
            return
        }
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // A content URI from the app's FileProvider lets the camera app write the capture file.
        val uri = FileProvider.getUriForFile(
            requireContext(), "${requireContext().packageName}.fileprovider",
            shareFile("register_capture.png")
        )
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        startActivityForResult(intent, 1)
    }

    /**
     * Request code 2 carries the crop result; the cropped image always overwrites
     * register_avatar.png.
     */
    private fun startCrop(uri: Uri) {
        // Square crop, output at most 1000×1000.
        UCrop.of(uri, Uri.fromFile(shareFile("register_avatar.png")))
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(1000, 1000)
            .withOptions(UCrop.Options().apply {
                setHideBottomControls(true)
                setShowCropGrid(false)
            }).start(requireActivity(), this, 2)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled camera, picker or crop leaves the current avatar unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // A result without data is ignored.
            0 -> data?.data?.let(::startCrop)
            // The camera wrote to the capture file through EXTRA_OUTPUT.
            1 -> startCrop(Uri.fromFile(shareFile("register_capture.png")))
            // The output is a file URI made by Uri.fromFile in startCrop, so toFile can read it;
            // setting the value shows the avatar and makes next accept it.
            2 -> data?.let { UCrop.getOutput(it) }?.let { viewModel.avatarLiveData.value = it.toFile() }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any granted permission lets the flow go on, so for location either of the two is enough;
        // an empty result counts as denied.
        if (grantResults.none { it == PackageManager.PERMISSION_GRANTED }) {
            toastResId(R.string.register_permission_denied)
            return
        }
        if (requestCode == 0) {
            viewModel.getCurrentLocation(requireContext())
        }
        if (requestCode == 1) {
            // launchCamera checks the permission again and now starts the camera.
            launchCamera()
        }
    }
}
