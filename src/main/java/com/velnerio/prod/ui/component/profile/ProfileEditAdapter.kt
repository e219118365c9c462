/*
 * Builds the profile edit list from the local profile config database. Each group adds a subtitle
 * string, then its options, then a Divider, and all of these sit together in one mixed list.
 * getItemViewType maps each entry, and for an Option its answer_type, to a view type.
 * onCreateViewHolder chooses the holder for that type, and onBindViewHolder passes in the data and
 * the listeners. bindUserInfo copies a fetched UserInfoBean into the Option objects and the image
 * list, then redraws every row. Listeners are handed over only at bind time, so a listener set
 * later reaches a row only when that row is bound again.
 */
package com.velnerio.prod.ui.component.profile

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnerio.prod.data.db.ProfileConfigDB
import com.velnerio.prod.data.dto.ImageData
import com.velnerio.prod.data.dto.Option
import com.velnerio.prod.data.dto.UserInfoBean
import java.text.SimpleDateFormat
import java.util.Date

/**
 * These are the view type codes shared by getItemViewType and onCreateViewHolder. TYPE_NONE falls
 * to the else branch and gets a blank View.
 */
private const val TYPE_DIVIDER = -2
private const val TYPE_NONE = -1
private const val TYPE_SUB_TITLE = 0
private const val TYPE_KEY_VALUE = 1
private const val TYPE_PHOTO = 2
private const val TYPE_INTEREST = 3
private const val TYPE_INPUT = 4

class ProfileEditAdapter : RecyclerView.Adapter<ProfileItemHolder>() {
    class Divider

    /**
     * Each entry is a String subtitle, an Option row or a Divider marker, kept in database order.
     */
    private val items = mutableListOf<Any>()
    private var images = mutableListOf<ImageData>()
    private var imageClickListener: ((ImageData) -> Unit)? = null
    private var optionClickListener: ((Option, position: Int) -> Unit)? = null
    private var addClickListener: View.OnClickListener? = null

    init {
        val profileDao = ProfileConfigDB.instance.getProfileDao()
        profileDao.getAllOptionsItems().forEach {
            // A group whose subName is null still gets a subtitle row, with empty text.
            items.add(it.subName ?: "")
            items.addAll(profileDao.getOptionsByPid(it.id))
            items.add(Divider())
        }
    }

    /**
     * The photo branch tests the holder, not the data, because the photo row's data is an Option
     * with answer_type 10. That row is given the image list instead of the Option. Divider rows
     * bind nothing.
     */
    override fun onBindViewHolder(holder: ProfileItemHolder, position: Int) {
        val data = items[position]
        if (data is String && holder is ProfileItemTitleHolder) {
            holder.setSubName(data)
        } else if (holder is ProfilePhotoHolder) {
            holder.setPhotos(images, addClickListener, imageClickListener)
        } else if (data is Option) {
            holder.bindOption(data, position, optionClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileItemHolder {
        return when (viewType) {
            TYPE_KEY_VALUE -> ProfileItemKeyValueHolder.create(parent)
            TYPE_PHOTO -> ProfilePhotoHolder.create(parent)
            TYPE_INTEREST -> ProfileInterestHolder.create(parent)
            TYPE_INPUT -> ProfileItemInputHolder.create(parent)
            TYPE_DIVIDER -> DividerHolder.create(parent)
            TYPE_SUB_TITLE -> ProfileItemTitleHolder.create(parent)
            else -> EmptyViewHolder(View(parent.context))
        }
    }

    fun setImageClickListener(listener: ((ImageData) -> Unit)?) {
        this.imageClickListener = listener
    }

    fun setOptionClickListener(listener: ((Option, position: Int) -> Unit)?) {
        this.optionClickListener = listener
    }

    /**
     * This returns the live list and not a copy, so changes made by a caller show in the photo row
     * the next time it is bound.
     */
    fun getImages(): MutableList<ImageData> = images
    fun setAddClickListener(listener: View.OnClickListener?) {
        this.addClickListener = listener
    }

    /**
     * Most ids copy a value into transportIds; an unset value (null, 0 or empty) leaves a row that
     * holds none null, so it shows its placeholder, while a row that holds one takes it as it is (a
     * cleared answer stays "" and is sent so). Branches that return early set displayValue or
     * transportValue themselves and leave transportIds unchanged.
     */
    fun bindUserInfo(userInfoBean: UserInfoBean) {
        items.forEach {
            if (it !is Option) return@forEach
            // For example, religion_id 3 becomes "3". Suppose transportIds is null: a value of "0"
            // then leaves it null. Suppose transportIds already holds "5": the same "0" replaces
            // it.
            val value = when (it.id) {
                1 -> userInfoBean.interests_ids
                3 -> userInfoBean.bodytype_id.toString()
                4 -> userInfoBean.relationship_id.toString()
                5 -> userInfoBean.ethnicity_id.toString()
                6 -> userInfoBean.languages_ids
                7 -> userInfoBean.religion_id.toString()
                8 -> userInfoBean.education_id.toString()
                9 -> userInfoBean.political_id.toString()
                10 -> userInfoBean.smoking_id.toString()
                11 -> userInfoBean.drinking_id.toString()
                12 -> userInfoBean.exercise_id.toString()
                13 -> userInfoBean.haskids_id.toString()
                14 -> userInfoBean.wantskids_id.toString()
                // Alias and summary go to displayValue and transportValue, and transportIds is
                // left as it was.
                16 -> {
                    it.displayValue = userInfoBean.alias
                    it.transportValue = userInfoBean.alias
                    return@forEach
                }
                17 -> {
                    it.displayValue = userInfoBean.summary
                    it.transportValue = userInfoBean.summary
                    return@forEach
                }
                21 -> userInfoBean.gender.toString()
                // The birthday is in seconds, and Date needs milliseconds: 86400 becomes 86400000.
                // A null birthday shows the date for epoch 0, and transportValue becomes the text
                // "null".
                22 -> {
                    it.transportValue = userInfoBean.birthday.toString()
                    it.displayValue = SimpleDateFormat.getDateInstance()
                        .format(Date(userInfoBean.birthday?.times(1000) ?: 0))
                    return@forEach
                }
                // City sets only the shown text. No transport value is written here.
                23 -> {
                    it.displayValue = userInfoBean.city
                    return@forEach
                }
                24 -> {
                    // A height of "5,11" is shown as 5′11″, while transportValue keeps "5,11". A
                    // height with no comma leaves displayValue as it was.
                    if (userInfoBean.height?.contains(",") == true) {
                        it.displayValue = userInfoBean.height?.split(",")!!
                            .let { list -> "${list[0]}′${list[1]}″" }
                    }
                    it.transportValue = userInfoBean.height
                    return@forEach
                }
                25 -> {
                    // The list is refilled in place so that a reference returned earlier by
                    // getImages stays current.
                    images.clear()
                    images.addAll(userInfoBean.imageArray ?: emptyList())
                    // image urls joined with ","
                    val buffer = StringBuffer()
                    userInfoBean.imageArray?.forEach { image ->
                        buffer.append("${image.url},")
                    }
                    // The trailing comma is cut off, so the urls "a" and "b" give "a,b". With no
                    // images, displayValue is left unchanged.
                    if (buffer.isNotEmpty()) {
                        it.displayValue = buffer.substring(0, buffer.length - 1)
                    }
                    return@forEach
                }
                else -> return@forEach
            }
            it.transportIds = value?.takeIf { v -> it.transportIds != null || v.isNotEmpty() && v != "0" && v != "null" }
        }
        // A full refresh is used because any Option in the list may have changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val data = items[position]
        var result: Int = TYPE_NONE
        if (data is String) {
            result = TYPE_SUB_TITLE
        } else if (data is Divider) {
            result = TYPE_DIVIDER
        } else if (data is Option) {
            result = TYPE_NONE
            // Any answer_type not listed stays TYPE_NONE and is drawn as a blank EmptyViewHolder.
            // Type 10 maps to TYPE_PHOTO, which is the photo row.
            when (data.answer_type) {
                1, 2, 7, 8, 11 -> result = TYPE_KEY_VALUE
                4, 9 -> result = TYPE_INPUT
                5 -> result = TYPE_INTEREST
                10 -> result = TYPE_PHOTO
            }
        }
        return result
    }
}
