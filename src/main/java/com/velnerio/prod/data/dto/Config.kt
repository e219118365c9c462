/*
 * Room entity for the config table whose rows can also act as picker entries, each shown by its
 * content text.
 */
package com.velnerio.prod.data.dto

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.contrarywind.interfaces.IPickerViewData

@Entity(tableName = "config")
class Config : IPickerViewData {

    @PrimaryKey
    var id = 0
    var parentId = 0
    var sort = 0
    var view_content: String? = null
    var content = ""
    override fun getPickerViewText(): String {
        return content
    }
}
