/*
 * Shows user profiles as cards in a RecyclerView and opens a profile's detail screen when its card
 * is tapped. updateItems replaces the whole list and redraws it, and getItem lets callers look up
 * the profile under a position. Each holder fills its views from one UserInfoBean, turning the
 * birthday into an age and the height into feet and inches. During bind it also looks up
 * relationship and body type names through the profile database DAO.
 */
package com.velnerio.prod.ui.component.main

import com.velnerio.prod.SERVER_URL
import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hookup.apps.hook.R
import com.velnerio.prod.data.db.ProfileConfigDB
import com.velnerio.prod.data.db.ProfileDao
import com.velnerio.prod.data.dto.UserInfoBean
import com.velnerio.prod.ui.component.details.UserDetailActivity
import com.velnerio.prod.utils.loadImage
import java.util.Calendar
import java.util.Date

class CardStackAdapter() : RecyclerView.Adapter<CardStackAdapter.CardStackHolder>() {

    private val items: MutableList<UserInfoBean> = mutableListOf()

    /**
     * Returns null rather than throwing when position is outside the list.
     */
    fun getItem(position: Int) = items.getOrNull(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardStackHolder {
        return CardStackHolder.create(parent)
    }

    override fun onBindViewHolder(holder: CardStackHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not show until the next call; notifyDataSetChanged then rebinds every card.
     */
    fun updateItems(data: List<UserInfoBean>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Built only through create, which inflates the card layout.
     */
    class CardStackHolder private constructor(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The DAO is fetched on first access, so a holder that is never bound never opens the
         * database.
         */
        private val daoLazy = lazy { ProfileConfigDB.instance.getProfileDao() }
        val dao: ProfileDao get() = daoLazy.value
        /**
         * Each holder loads its own instance of the flirt animation.
         */
        private val animation = AnimationUtils.loadAnimation(itemView.context, R.anim.anim_flirt)
        private val photoView: ImageView = itemView.findViewById(R.id.ivPhoto)
        private val usernameView: TextView = itemView.findViewById(R.id.tvUsername)
        private val genderView: ImageView = itemView.findViewById(R.id.ivGender)
        private val infosView: TextView = itemView.findViewById(R.id.tvInfos)
        private val infos2View: TextView = itemView.findViewById(R.id.tvInfos2)
        private val summaryView: TextView = itemView.findViewById(R.id.tvSummary)
        private val flirtView: View = itemView.findViewById(R.id.flirt)

        @SuppressLint("SetTextI18n")
        fun bind(userInfo: UserInfoBean, position: Int) {
            itemView.setOnClickListener {
                val intent = Intent(it.context, UserDetailActivity::class.java)
                intent.putExtra("uid", userInfo.uid)
                itemView.context.startActivity(intent)
            }
            // Only the first image of the profile is shown.
            val uri = userInfo.imageArray?.getOrNull(0)?.url
            photoView.loadImage("$SERVER_URL$uri")
            usernameView.text = userInfo.alias
            // A null gender, or any value other than 156, shows the woman icon.
            genderView.setImageResource(
                if (userInfo.gender == 156) R.mipmap.icon_user_man else R.mipmap.icon_user_woman
            )
            // Birthday is held in seconds and becomes milliseconds here; a null birthday is read
            // as 0, which is the start of 1970.
            val now = Calendar.getInstance()
            val birthday = Calendar.getInstance().also {
                it.time = Date((userInfo.birthday ?: 0L) * 1000L)
            }
            // Age is the difference of calendar years only, so a birthday in December 1990 shows
            // 34 through all of 2024.
            infosView.text = "${(now.get(Calendar.YEAR) - birthday.get(Calendar.YEAR))} · ${userInfo.city}"

            // Height is stored as "feet,inches"
            val userHeight = userInfo.height
            // A value of "5,11" shows as 5′11″; a value without a comma gives an empty string, and
            // the height part is left out.
            val height = if (userHeight?.contains(",") == true) {
                val split = userHeight.split(",")
                "${split[0]}′${split[1]}″"
            } else ""
            // A null id is looked up as 0, and a missing name becomes empty, so that part drops
            // out of the line below.
            val rel = dao.getNameById(userInfo.relationship_id ?: 0) ?: ""
            val bodyType = dao.getNameById(userInfo.bodytype_id ?: 0) ?: ""
            infos2View.text = rel +
                    (if (height.isNotEmpty()) " · $height" else "") +
                    (if (bodyType.isNotEmpty()) " · $bodyType" else "")
            summaryView.text = userInfo.summary
            // Makes the animation repeat without end, starting over each cycle.
            animation.repeatCount = Int.MAX_VALUE
            animation.repeatMode = Animation.RESTART
            flirtView.startAnimation(animation)
        }

        companion object {
            fun create(viewGroup: ViewGroup): CardStackHolder {
                val layoutInflater = LayoutInflater.from(viewGroup.context)
                val view = layoutInflater.inflate(
                    R.layout.item_card_stack, viewGroup, false
                )

                return CardStackHolder(view)
            }
        }
    }
}
