/*
 * Shows a profile's photos as a horizontal strip inside one profile row, with a trailing tile for
 * adding a photo. setPhotos installs a new PhotoAdapter on each call, and the adapter picks a
 * photo tile or the add tile for each position. Photo tiles load their image from SERVER_URL
 * joined with the image url and send taps to editPhotoCall. They also mark the first photo with an
 * icon, while the add tile passes taps to the given click listener.
 */
package com.velnerio.prod.ui.component.profile

import com.velnerio.prod.SERVER_URL
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hookup.apps.hook.R
import com.velnerio.prod.data.dto.ImageData
import com.velnerio.prod.utils.hide
import com.velnerio.prod.utils.loadImage
import com.velnerio.prod.utils.show

class ProfilePhotoHolder  (itemView: View) : ProfileItemHolder(itemView) {

    private val photoList: RecyclerView = itemView.findViewById(R.id.recyclerView)

    init {
        // Set once at construction, so every adapter later given by setPhotos is laid out
        // horizontally and not reversed.
        photoList.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
    }

    fun setPhotos(images: List<ImageData>, click: View.OnClickListener?, editPhotoCall: ((ImageData) -> Unit)?) {
        // A new adapter on each call rebuilds the strip from the new list and callbacks.
        photoList.adapter = PhotoAdapter(images, click, editPhotoCall)
    }


    class PhotoAdapter(
        private val images: List<ImageData>,
        private val clickListener: View.OnClickListener?,
        private val editPhotoCall: ((ImageData) -> Unit)?
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var photoViewType = 0
        private val addViewType = 1

        // Photos plus one trailing "add" slot, at most six items in total
        override fun getItemCount(): Int {
            return minOf(6, images.size + 1)
        }

        /**
         * With 3 images the count is 4 and position 3 becomes the add tile. With 6 or more images
         * the count is capped at 6, so no position equals images.size: only the first six photos
         * show and there is no add tile.
         */
        override fun getItemViewType(position: Int): Int {
            if (position == images.size) return addViewType
            return photoViewType
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is PhotoHolder) {
                // The add tile is not a PhotoHolder and needs no binding, and getOrNull returns
                // null instead of throwing for a position past the list.
                holder.bind(images.getOrNull(position), editPhotoCall, position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == photoViewType) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_photo, parent, false)
                PhotoHolder(view)
            } else {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_photo_add, parent, false)
                AddHolder(view, clickListener)
            }
        }
    }

    class AddHolder(itemView: View, click: View.OnClickListener?) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener(click)
        }
    }

    class PhotoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val imageView = itemView.findViewById<ImageView>(R.id.image)
        private val iconView = itemView.findViewById<ImageView>(R.id.icon)


        fun bind(image: ImageData?, editPhotoCall: ((ImageData) -> Unit)?, position: Int) {
            if (image == null) return
            itemView.setOnClickListener { editPhotoCall?.invoke(image) }
            imageView.loadImage("$SERVER_URL${image.url}")
            // Only the photo at position 0 gets the icon; the else branch hides it again on tiles
            // that are reused for later positions.
            if (position == 0) iconView.show() else iconView.hide()
        }
    }


    companion object {

        fun create(viewGroup: ViewGroup): ProfilePhotoHolder {
            val view =
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_edit_photo, viewGroup, false)

            return ProfilePhotoHolder(view)
        }

    }
}
