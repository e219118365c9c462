/*
 * Lets the user type a city name, pick it from suggestions loaded from a bundled JSON asset, and
 * hands the chosen city's name and coordinates to the registered callback. onCreate loads the city
 * list and wires the input field; choosing a suggestion stores selectedCity, and Done reports only
 * when one is stored. show and dismiss move focus and the soft keyboard along with the dialog.
 */
package com.velnerio.prod.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hookup.apps.hook.R
import com.velnerio.prod.ToastUtils
import com.velnerio.prod.data.dto.City
import com.velnerio.prod.utils.hideKeyboard
import com.velnerio.prod.utils.showKeyboard
import java.io.BufferedReader
import java.io.InputStreamReader

class LocationEditDialog(context: Context) : Dialog(context, R.style.theme_dialog) {

    /**
     * Null until setOnLocationSelected is called; Done then just closes the dialog.
     */
    private var onLocationSelected:((address: String, lat: Double, lng: Double)->Unit)? = null
    /**
     * Set only by tapping a suggestion and kept if the text is edited afterwards; typing alone
     * leaves it null.
     */
    private var selectedCity: City? = null

    /**
     * Reads only the first line of city.json, so the asset must hold the whole JSON array on one
     * line; Gson maps it to a list of City through the TypeToken.
     */
    private fun parseJson(): List<City> {
        val inputStream = context.resources.assets.open("city.json")
        val reader = InputStreamReader(inputStream)
        val bufferedReader = BufferedReader(reader)
        val jsonString = bufferedReader.readLine().also { bufferedReader.close() }
        val gson = Gson()
        val list: List<City> = gson.fromJson(jsonString, object : TypeToken<List<City>>() {}.type)
        return list
    }

    override fun dismiss() {
        super.dismiss()
        findViewById<AppCompatAutoCompleteTextView>(com.velnerio.R.id.edit).hideKeyboard()
    }

    fun setOnLocationSelected(call: (address: String, lat: Double, lng: Double) -> Unit): LocationEditDialog {
        onLocationSelected = call
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_input)
        val cityList = parseJson()
        // ArrayAdapter filters suggestions by matching the typed text against each City's string
        // form.
        val cityAdapter =
            ArrayAdapter(context, R.layout.item_city, io.rong.imlib.R.id.text, cityList)

        // Closes without calling the callback.
        findViewById<TextView>(com.velnerio.R.id.btnConfirm).setOnClickListener {
            dismiss()
        }

        findViewById<AppCompatAutoCompleteTextView>(com.velnerio.R.id.edit).setAdapter(cityAdapter)
        // Suggestions appear after the first typed character.
        findViewById<AppCompatAutoCompleteTextView>(com.velnerio.R.id.edit).threshold = 1

        findViewById<AppCompatAutoCompleteTextView>(com.velnerio.R.id.edit).setOnItemClickListener { parent, _, position, _ ->
            selectedCity = parent.getItemAtPosition(position) as City?
        }

        findViewById<TextView>(com.velnerio.R.id.btnDone).setOnClickListener {
            val city = selectedCity
            // Without a chosen suggestion a toast is shown and the dialog stays open.
            if (city == null) {
                ToastUtils.showToast(
                    context,
                    context.getString(R.string.locationstr_empty_tips)
                )
                return@setOnClickListener
            }
            onLocationSelected?.invoke(city.name, city.lat, city.lng)
            dismiss()
        }
    }

    override fun show() {
        super.show()
        // Runs after super.show because the content view exists only once onCreate has run on the
        // first show.
        findViewById<AppCompatAutoCompleteTextView>(com.velnerio.R.id.edit).requestFocus()
        findViewById<AppCompatAutoCompleteTextView>(com.velnerio.R.id.edit).showKeyboard()
    }
}
