/*
 * Shows a RecyclerView list of users. Each row has an avatar, name, gender icon, age with city,
 * and a formatted update time, and tapping a row opens the user detail screen with that user's
 * uid. The adapter owns a growing list: addUsers appends a batch and clearUsers empties it, and
 * each call redraws the whole list. UserListHolder finds its views once per holder and refills
 * them on every bind.
 */
package com.velnerio.prod.ui.component.user

import com.velnerio.prod.SERVER_URL
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hookup.apps.hook.R
import com.velnerio.prod.data.dto.UserInfoBean
import com.velnerio.prod.ui.component.details.UserDetailActivity
import com.velnerio.prod.utils.Utils
import com.velnerio.prod.utils.loadImage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class UserListAdapter : RecyclerView.Adapter<UserListAdapter.UserListHolder>() {

    private val users = mutableListOf<UserInfoBean>()
    /**
     * The pattern gives month-day hour:minute with no year, in the device's default time zone. One
     * instance is shared by all holders.
     */
    private val dateFormat = SimpleDateFormat("MM-dd HH:mm")

    fun addUsers(list: List<UserInfoBean>?) {
        // A null list is ignored and causes no redraw. Items are appended without any duplicate
        // check, so adding the same user twice shows two rows.
        list ?: return
        users.addAll(list)
        notifyDataSetChanged()
    }

    fun clearUsers() {
        users.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: UserListHolder, position: Int) {
        holder.bind(users[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserListHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user_list, parent, false)
        return UserListHolder(view)
    }

    override fun getItemCount() = users.size

    inner class UserListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val headImg = itemView.findViewById<ImageView>(R.id.headImg)
        private val username = itemView.findViewById<TextView>(R.id.tvUsername)
        private val sex = itemView.findViewById<ImageView>(R.id.ivSex)
        private val time = itemView.findViewById<TextView>(R.id.tvTime)
        private val infos = itemView.findViewById<TextView>(R.id.infos)

        fun bind(userInfoBean: UserInfoBean) {
            // A new listener is set on every bind, so a recycled row opens the user it currently
            // shows.
            itemView.setOnClickListener {
                val mContext = it.context
                val mIntent = Intent(mContext, UserDetailActivity::class.java)
                mIntent.putExtra("uid", userInfoBean.uid)
                it.context.startActivity(mIntent)
            }

            // The path is joined to SERVER_URL by plain concatenation with no separator added. A
            // null path leaves the image view unchanged.
            userInfoBean.faceImageUrl?.let { path ->
                headImg.loadImage("$SERVER_URL$path")
            }
            username.text = userInfoBean.alias
            val gender = userInfoBean.gender ?: 0
            // Only a gender of exactly 156 shows the man icon. Any other value, including a null
            // gender mapped to 0, shows the woman icon.
            if (gender == 156) {
                sex.setImageResource(R.mipmap.icon_user_man)
            } else {
                sex.setImageResource(R.mipmap.icon_user_woman)
            }

            val calendarCur = Calendar.getInstance()
            val calendarB = Calendar.getInstance().apply {
                // birthday is in seconds and is multiplied by 1000 for milliseconds, so 1000
                // becomes 1000000. A null birthday becomes 0, the Unix epoch.
                timeInMillis = (userInfoBean.birthday ?: 0L) * 1000L
            }
            // Age is the current calendar year minus the birth year, less one until this year's
            // birthday.
            infos.text = "${Utils.age(calendarCur, calendarB)}" +
                    " · ${userInfoBean.city}"
            // update_time is also converted from seconds to milliseconds, and a null value falls
            // back to the epoch.
            time.text = dateFormat.format(Date((userInfoBean.update_time ?: 0L) * 1000L))
        }
    }
}
