/*
 * Shows search results as rows of user cards. Results are appended with addItems and reset with
 * clear. Each row shows the first photo, alias, gender icon, and age with city. A second line
 * joins relationship, height and body type, with relationship and body type looked up by id
 * through the profile DAO. Tapping a row passes that row's user to itemClick.
 */
package com.velnerio.prod.ui.component.main

import com.velnerio.prod.SERVER_URL
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hookup.apps.hook.R
import com.velnerio.prod.data.db.ProfileConfigDB
import com.velnerio.prod.data.dto.UserInfoBean
import com.velnerio.prod.utils.loadImage
import java.util.Calendar
import java.util.Date

class SearchAdapter(private val itemClick: (UserInfoBean) -> Unit): RecyclerView.Adapter<SearchAdapter.SearchHolder>() {
    private val items = mutableListOf<UserInfoBean>()

    /**
     * A null list is ignored with no refresh. Other lists are appended, not replaced, so pages add
     * up and duplicates are kept.
     */
    fun addItems(list: List<UserInfoBean>?) {
        list?.let {
            items.addAll(it)
            notifyDataSetChanged()
        }
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SearchHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_search, viewGroup, false)
        return SearchHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        holder.bind(items[position], position)
    }

    inner class SearchHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each holder gets the DAO, and bind calls getNameById on the calling thread.
         */
        private val profileDao =
            ProfileConfigDB.instance.getProfileDao()

        private val photo = itemView.findViewById<ImageView>(R.id.ivPhoto)
        private val username = itemView.findViewById<TextView>(R.id.tvUsername)
        private val gender = itemView.findViewById<ImageView>(R.id.ivGender)
        private val infos = itemView.findViewById<TextView>(R.id.tvInfos)
        private val infos2 = itemView.findViewById<TextView>(R.id.tvInfos2)

        fun bind(userInfoBean: UserInfoBean, position: Int) {
            // The listener is reset on every bind so a recycled holder reports its current user.
            itemView.setOnClickListener {
                this@SearchAdapter.itemClick.invoke(userInfoBean)
            }

            // The default image is set first so a user without photos does not show the previous
            // row's picture.
            photo.setImageResource(R.drawable.default_head_img)
            userInfoBean.imageArray?.getOrNull(0)?.let {
                photo.loadImage("$SERVER_URL" + it.url)
            }

            username.text = userInfoBean.alias

            // 156 selects the man icon; every other value selects the woman icon.
            if (userInfoBean.gender == 156) {
                gender.setImageResource(R.mipmap.icon_user_man)
            } else {
                gender.setImageResource(R.mipmap.icon_user_woman)
            }

            val startCal = Calendar.getInstance()
            val endCal = Calendar.getInstance()
            // Birthday is read as epoch seconds; null becomes 0, i.e. the epoch.
            endCal.time = Date((userInfoBean.birthday?:0L) * 1000L)
            // Age is the difference in years only, so someone born in December counts as one the
            // next January. City keeps the text before the first comma.
            infos.text = "${startCal.get(Calendar.YEAR) - endCal.get(Calendar.YEAR)}" + " · " +
                    (userInfoBean.city?.split(",")?.let {
                        if (it.lastIndex >= 0) {
                            it[0]
                        } else {
                            ""
                        }
                    } ?: "")


            val relationship = profileDao.getNameById(userInfoBean?.relationship_id ?: 0) ?: ""
            // "5,11" becomes 5′11″; a value with no comma gives "".
            val height = userInfoBean?.height?.let {
                it.split(",").let {
                    if (it.size > 1) {
                        "${it[0]}′${it[1]}″"
                    } else {
                        ""
                    }
                }
            } ?: ""
            val body = profileDao.getNameById(userInfoBean?.bodytype_id ?: 0) ?: ""

            // Only relationship has no " · " prefix, so an empty relationship makes the line start
            // with " · ".
            var infosStr = ""
            if(relationship.isNotEmpty()){
                infosStr += relationship
            }
            if(height.isNotEmpty()){
                infosStr += " · $height"
            }
            if(body.isNotEmpty()){
                infosStr += " · $body"
            }

            infos2.text = infosStr
        }
    }
}
