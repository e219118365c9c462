/*
 * Collects the user's own gender, sought gender and birthday during registration and stores each
 * in the host activity's shared view model. Click listeners only write LiveData values. The
 * observers set up in observeViewModel redraw the icons and birthday text from those values, so a
 * recreated view shows the same state again. The birthday is kept both in LiveData and in a local
 * field, as whole seconds. next() checks that field before asking the view model for step 1, and
 * cancel asks for step -1.
 */
package com.velnerio.prod.ui.component.register

import android.app.DatePickerDialog
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.hookup.apps.hook.R
import com.velnerio.databinding.RegisterFragmentPersonalBinding
import com.velnerio.prod.utils.observe
import com.velnerio.prod.utils.toastResId
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar

@AndroidEntryPoint
class RegisterPersonalFragment : Hilt_RegisterPersonalFragment(), DatePickerDialog.OnDateSetListener {
    /**
     * Lazy, so the cast runs on first use. It throws if the host activity is not a
     * RegisterActivity. Every fragment of that activity then shares this one view model.
     */
    private val viewModel by lazy { (requireActivity() as RegisterActivity).viewModel }
    private lateinit var bindings: RegisterFragmentPersonalBinding
    /**
     * Seconds since the epoch. Zero stands for no birthday picked, which next() rejects.
     */
    var birthday: Long = 0

    // Gender codes: "156" is male, "157" is female
    private fun setGenderSeek(gender: String) {
        // Both icons are reset first, so at most one ends up selected. An unknown code leaves both
        // unselected.
        bindings.seekMaleIcon.setImageResource(R.mipmap.ic_boy_nor)
        bindings.seekFemaleIcon.setImageResource(R.mipmap.ic_girl_nor)
        when (gender) {
            "156" -> bindings.seekMaleIcon.setImageResource(R.mipmap.ic_boy_sel)
            "157" -> bindings.seekFemaleIcon.setImageResource(R.mipmap.ic_girl_sel)
        }
    }

    // Selecting the own gender also preselects the opposite gender as the sought one
    private fun setGenderSelf(gender: String) {
        bindings.selfMaleIcon.setImageResource(R.mipmap.ic_boy_nor)
        bindings.selfFemaleIcon.setImageResource(R.mipmap.ic_girl_nor)
        when (gender) {
            "156" -> {
                bindings.selfMaleIcon.setImageResource(R.mipmap.ic_boy_sel)
                // Overwrites any sought gender picked earlier. The seek observer then redraws the
                // seek icons.
                viewModel.seekGenderLiveData.value = "157"
            }
            "157" -> {
                bindings.selfFemaleIcon.setImageResource(R.mipmap.ic_girl_sel)
                viewModel.seekGenderLiveData.value = "156"
            }
        }
    }

    override fun createView(inflater: LayoutInflater): View {
        bindings = RegisterFragmentPersonalBinding.inflate(inflater)
        bindings.apply {
            selfMaleLayout.setOnClickListener { viewModel.selfGenderLiveData.value = "156" }
            selfFemaleLayout.setOnClickListener { viewModel.selfGenderLiveData.value = "157" }
            seekMaleLayout.setOnClickListener { viewModel.seekGenderLiveData.value = "156" }
            seekFemaleLayout.setOnClickListener { viewModel.seekGenderLiveData.value = "157" }
            // These take method references, so each handler receives the clicked View, which it
            // ignores.
            tvBirthday.setOnClickListener(::pickBirthday)
            nextButton.setOnClickListener(::next)
            cancelButton.setOnClickListener(::cancel)
            // Runs the female listener set above, so it must come after the listeners are
            // attached. Only a first inflate defaults the own gender to "157"; a recreated view
            // keeps the chosen one.
            if (viewModel.selfGenderLiveData.value == null) selfFemaleLayout.callOnClick()
        }.also {
            it.tvAgreement.text = Html.fromHtml(getString(R.string.text_service_term_register))
            it.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        }
        return bindings.root
    }

    private fun pickBirthday(v: View) {
        val defaultDate = Calendar.getInstance()
        // Calendar months start at zero, so 0 is January. The time of day stays the current one.
        defaultDate.set(1999, 0, 1)
        val minDate = Calendar.getInstance()
        minDate.set(1900, 0, 1)
        val maxDate = Calendar.getInstance()
        // Latest pickable birthday is today minus 18 years, which makes the user at least 18.
        maxDate.add(Calendar.YEAR, -18)
        val pvTime = TimePickerBuilder(requireActivity()) { date, sender ->
            val cal = Calendar.getInstance()
            cal.time = date
            val df = SimpleDateFormat.getDateInstance()
            bindings.tvBirthday.text = df.format(cal.time)
            // Integer division drops sub-second parts, so a timeInMillis of 1,500 gives 1.
            birthday = cal.timeInMillis / 1000
            viewModel.birthdayLiveData.value = birthday
        }.apply {
            setDate(defaultDate)
            // Bounds the wheel to the range from 1900 up to the 18-years-ago limit.
            setRangDate(minDate, maxDate)
        }.build()
        pvTime.show()
    }

    private fun setBirthday(time: Long?) {
        val df = SimpleDateFormat.getDateInstance()
        // birthdayLiveData holds seconds, so they are scaled back to milliseconds. A null value
        // formats epoch 0. The field follows it, so a recreated view still passes next().
        bindings.tvBirthday.text = df.format(time?.times(1000) ?: 0L)
        birthday = time ?: 0L
    }

    private fun next(v: View) {
        // Zero means no date was picked. The two picker callbacks set this field, and setBirthday
        // restores it from birthdayLiveData.
        if (birthday == 0L) {
            toastResId(R.string.err_require_birthday)
            return
        }
        // Only reached with a nonzero birthday.
        viewModel.setStep(1)
    }

    private fun cancel(v: View) {
        viewModel.setStep(-1)
    }

    /**
     * The observers write to bindings, a lateinit field. This must run after createView, or the
     * first emitted value throws.
     */
    override fun observeViewModel() {
        Log.e("Register","RegisterFragment -- > $viewModel.toString()");
        observe(viewModel.selfGenderLiveData) { setGenderSelf(it) }
        observe(viewModel.seekGenderLiveData) { setGenderSeek(it) }
        observe(viewModel.birthdayLiveData) { setBirthday(it) }
    }

    /**
     * Mirrors the picker callback in pickBirthday, storing the same seconds value in both the
     * field and LiveData. Here the date comes as separate year, month and day, with month counted
     * from zero.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val cal = Calendar.getInstance()
        cal.set(year, month, dayOfMonth)
        val df = SimpleDateFormat.getDateInstance()
        bindings.tvBirthday.text = df.format(cal.time)
        birthday = cal.timeInMillis / 1000
        viewModel.birthdayLiveData.value = birthday
    }


}
