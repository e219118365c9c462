/*
 * Lets the user view and edit search preferences, then submit them through
 * SearchPreferenceViewModel. observeViewModel ties three LiveData streams to watchers: the loaded
 * preference is drawn by bindPreference, a submit success returns RESULT_OK and closes the screen,
 * and a resolved address is fed back into the view model. The public set* methods take a View so
 * they can act as click handlers; each opens a dialog or a MultiSelectOptionActivity and passes
 * the chosen value to a view model setter. The body type, distance, height and position edits open
 * SubscribeActivity instead when UserInfoHelper.isVip() is false.
 */
package com.velnerio.prod.ui.component.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.os.Build
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.contrarywind.interfaces.IPickerViewData
import com.hookup.apps.hook.R
import com.velnerio.databinding.SearchPreferenceActivityBinding
import com.velnerio.prod.App
import com.velnerio.prod.UserInfoHelper
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.db.ProfileConfigDB
import com.velnerio.prod.data.db.ProfileDao
import com.velnerio.prod.data.dto.SearchPreferenceBean
import com.velnerio.prod.ui.component.bill.SubscribeActivity
import com.velnerio.prod.ui.component.profile.MultiSelectOptionActivity
import com.velnerio.prod.utils.observe
import com.velnerio.prod.utils.openAppSettings
import com.velnerio.prod.widget.AgeRangeDialog
import com.velnerio.prod.widget.HeightRangePickerDialog
import com.velnerio.prod.widget.LocationEditDialog
import com.velnerio.prod.widget.SinglePickerDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchPreferenceActivity : Hilt_SearchPreferenceActivity() {

    /**
     * Scoped to this activity by the viewModels() delegate, so it outlives configuration changes.
     */
    private val viewModel: SearchPreferenceViewModel by viewModels()

    /**
     * Assigned in initViews; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var bindings: SearchPreferenceActivityBinding

    override fun observeViewModel() {

        observe(viewModel.preferenceResult, ::preferenceWatcher)
        observe(viewModel.submitResult, ::submitWatcher)
        observe(viewModel.locationLiveData, ::locationWatcher)
    }

    /**
     * Loading shows the spinner and a data error shows the exception. Success reports RESULT_OK to
     * the launching activity and finishes this one.
     */
    private fun submitWatcher(res: Resource<Any>) {
        if (res is Resource.Loading) {
            showLoading()
        } else if (res is Resource.DataError) {
            showError(res.exception)
        } else if (res is Resource.Success) {
            hideLoading()
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * A successful result with a null address counts as a failed lookup, so a dialog offers the
     * app settings page. A non-null address is formatted and stored.
     */
    private fun locationWatcher(res: Resource<out Address?>) {
        if (res is Resource.Loading) {
            showLoading()
        } else if (res is Resource.Success) {
            hideLoading()
            val address = res.data
            if (address == null) {
                AlertDialog.Builder(this)
                    .setTitle(R.string.location_failed)
                    .setMessage(R.string.tip_turn_on_location_permission)
                    .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setPositiveButton(android.R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                        openAppSettings()
                    }
                    .show()
            } else {
                val latitude = address.latitude
                val longitude = address.longitude
                // Fills the template with country, admin area and locality in that order. Any of
                // these may be null on an Address, and String.format then prints it as "null".
                val showCity = String.format(
                    App.getApp()
                        .getResources().getString(R.string.address_country_province_city),
                    address.countryName,
                    address.adminArea,
                    address.locality
                )
                viewModel.setLocation(latitude, longitude, showCity)
            }
        }
    }

    override fun initViews() {
        // The binding must be inflated before the click listeners are set and before
        // setContentView uses its root.
        bindings = SearchPreferenceActivityBinding.inflate(layoutInflater)
        bindings.btnDone.setOnClickListener {
            viewModel.submit()
        }
        bindings.btnCancel.setOnClickListener {
            onBackPressed()
        }
        setContentView(bindings.root)
    }

    private fun preferenceWatcher(res: Resource<SearchPreferenceBean>) {
        if (res is Resource.Loading) {
            showLoading()
        } else if (res is Resource.Success) {
            hideLoading()
            // The data may be null; bindPreference then changes nothing.
            bindPreference(res.data)
        } else if (res is Resource.DataError) {
            showError(res.exception)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindPreference(data: SearchPreferenceBean?) {
        data?.apply {
            // seek_gender is a comma-separated id list. The DAO result's toString has its square
            // brackets stripped, so a list printing as "[A, B]" is shown as "A, B".
            seek_gender?.split(",")?.let { list ->
                val filter = dao.filterIds(list)
                bindings.tvValueSeeking.text = filter.toString().replace(Regex("[\\[\\]]"), "")
            }

            // With no age range set, "no preference" is shown instead of "null ~ null".
            bindings.tvValueAge.text = if (age_floor == null && age_upper == null) getString(R.string.no_preference) else "$age_floor ~ $age_upper"

            // A null city shows "no preference"; otherwise the stored display text is shown
            // unchanged.
            bindings.tvValuePosition.text = if (show_city == null) {
                getString(R.string.no_preference)
            } else {
                show_city
            }

            // The stored distance is matched against DISTANCES by value. A value with no match
            // sets the text to null, and a null distance leaves the text as it was.
            distance?.let {
                bindings.tvValueDistance.text = DISTANCES.find { d ->
                    d.value == it
                }?.content
            }

            // Heights are stored as "feet,inches". A floor of "5,3" and an upper of "6,1" give
            // "5′3″ ~ 6′1″". With only an upper the text is " ~ 6′1″", and with neither it is
            // empty. A part without a comma adds nothing but the separator.
            var text = ""

            val heightFloor = height_floor
            if (!heightFloor.isNullOrEmpty()) {
                val split = heightFloor.split(",")
                if (split.size > 1) {
                    text = split[0] + "′" + split[1] + "″"
                }
            }
            val heightUpper = height_upper
            if (!heightUpper.isNullOrEmpty()) {
                text = "$text ~ "
                val split = heightUpper.split(",")
                if (split.size > 1) {
                    text += split[0] + "′"
                    text += split[1] + "″"
                }
            }
            bindings.tvValueHeight.text = text

            // An id list that resolves to nothing shows "no preference" rather than an empty
            // label.
            bodytype_ids?.let { ids ->
                val filter = dao.filterIds(ids.split(","))
                val content = filter.toString().replace(Regex("[\\[\\]]"), "")
                if (content.isEmpty()) {
                    bindings.tvValueBodyType.setText(R.string.no_preference)
                } else {
                    bindings.tvValueBodyType.text = content
                }

            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 0 is the request code used by requestLocationPermissions. If any permission was granted,
        // that method runs again, now finds the grant and fetches the location. If none was
        // granted, nothing follows.
        if (requestCode == 0) {
            if (grantResults.map { grant ->
                    grant == PackageManager.PERMISSION_GRANTED
                }.any { result -> result }) {
                requestLocationPermissions()
            }
            return
        }
    }

    /**
     * Unlike most editors here, this one is not limited to VIP users. The dialog starts from the
     * current bounds once a preference is loaded.
     */
    fun setAge(v: View) {

        AgeRangeDialog(this){ min, max ->
            viewModel.setAgeRange(min,max)
        }.apply {
            viewModel.preference?.let { bean ->
                setInitialValues(bean.age_floor,bean.age_upper)
            }
        }.show()
    }

    fun setBodyType(v: View) {

        // Non-VIP users are sent to the subscription screen and no editor opens.
        if (!UserInfoHelper.isVip()) {
            startActivity(Intent(this, SubscribeActivity::class.java))
            return
        }

        // Option id 3 picks the body type list. The current ids are passed so the picker opens
        // with them selected, and the reply arrives in bodyTypeLauncher.
        val intent = Intent(this, MultiSelectOptionActivity::class.java)
        intent.putExtra("optionId", 3)
        intent.putExtra("optionName", getString(R.string.label_body_type))
        intent.putExtra("ids", viewModel.preference?.bodytype_ids)
        bodyTypeLauncher.launch(intent)
    }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. A missing "ids" extra is still passed on, as null.
     */
    private val seekLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val ids = result.data?.getStringExtra("ids")
                viewModel.setSeekGender(ids)
            }
        }

    private val bodyTypeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Unlike the seek result, a missing "ids" extra is ignored here.
                result.data?.getStringExtra("ids")?.let {
                    viewModel.setBodyTypeIds(it)
                }
            }
        }

    /**
     * Created on first use, which is the first bindPreference that has ids to resolve.
     */
    private val dao: ProfileDao by lazy { ProfileConfigDB.instance.getProfileDao() }

    /**
     * value is compared with the preference's stored distance. content is both the label and the
     * text shown in the picker.
     */
    class DistanceBean(val value: Int, val content: String) : IPickerViewData {

        override fun getPickerViewText(): String {
            return content
        }
    }


    fun setDistance(v: View) {
        if (!UserInfoHelper.isVip()) {
            startActivity(Intent(this, SubscribeActivity::class.java))
            return
        }
        // The picker lists DISTANCES, and only the chosen entry's value is stored.
        SinglePickerDialog(this@SearchPreferenceActivity, DISTANCES) {
            viewModel.setDistance(it.value)
        }.show()
    }

    fun setHeight(v: View) {
        if (!UserInfoHelper.isVip()) {
            startActivity(
                Intent(
                    this,
                    SubscribeActivity::class.java
                )
            )
            return
        }
        // The range is encoded in the same "feet,inches" form that bindPreference and the prefill
        // below parse.
        val dialog = HeightRangePickerDialog(this) { minFeet, minInches, maxFeet, maxInches ->
            viewModel.setHeightRange("$minFeet,$minInches", "$maxFeet,$maxInches")
        }
        viewModel.preference?.let {
            it.height_floor?.let { floor ->
                val split = floor.split(",")
                if (split.size > 1) {
                    // Both parts must be integers, or toInt throws NumberFormatException. A value
                    // without a comma leaves the dialog's default.
                    dialog.setMinHeight(split[0].toInt(), split[1].toInt())
                }
            }
        }
        viewModel.preference?.let {
            it.height_upper?.let { upper ->
                val split = upper.split(",")
                if (split.size > 1) {
                    dialog.setMaxHeight(split[0].toInt(), split[1].toInt())
                }
            }
        }
        dialog.show()
    }

    fun setPosition(v: View) {
        if (!UserInfoHelper.isVip()) {
            startActivity(
                Intent(
                    this,
                    SubscribeActivity::class.java
                )
            )
            return
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.dialog_title_get_location)
            .setItems(
                arrayOf<CharSequence>(
                    getString(R.string.location_get_current),
                    getString(R.string.location_type)
                )
            ) { dialog, which ->
                dialog.dismiss()
                // The index follows the item order above: 0 uses the device location, 1 asks the
                // user to type one.
                if (which == 0) {
                    requestLocationPermissions()
                } else if (which == 1) {
                    typeLocation()
                }
            }
            .show()
    }

    fun setSeek(v: View) {
        val intent = Intent(
            this,
            MultiSelectOptionActivity::class.java
        )
        intent.putExtra("optionId", 21)
        intent.putExtra("ids", viewModel.preference?.seek_gender)
        intent.putExtra("optionName", getString(R.string.label_seeking))
        seekLauncher.launch(intent)
    }

    private fun typeLocation() {
        // A typed location goes straight to the view model with its own coordinates, so no
        // permission is needed.
        LocationEditDialog(this@SearchPreferenceActivity).apply {
            setOnLocationSelected { city, latitude, longitude ->
                viewModel.setLocation(latitude, longitude, city)
            }
        }.show()
    }

    private fun requestLocationPermissions() {
        // A request is made only when neither fine nor coarse location is granted; either grant is
        // enough to fetch.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            // requestPermissions exists only from API 23, so on older devices this branch does
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    0
                )
            }
        } else {
            // The result comes back through locationLiveData to locationWatcher.
            viewModel.getCurrentLocation(this)
        }
    }

    companion object {
        /**
         * Values are in kilometres, as the labels show. The last and largest entry is labelled
         * "Anywhere".
         */
        private val DISTANCES: List<DistanceBean> = listOf(
            DistanceBean(50, "50KM"),
            DistanceBean(100, "100KM"),
            DistanceBean(150, "150KM"),
            DistanceBean(200, "200KM"),
            DistanceBean(300, "300KM"),
            DistanceBean(500, "500KM"),
            DistanceBean(800, "800KM"),
            DistanceBean(1000, "1000KM"),
            DistanceBean(500000, "Anywhere")
        )
    }
}
