/*
 * Room entity for table item; Room stores id, sort and subName, never the @Ignore optionList.
 */
package com.velnerio.prod.data.dto

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "item")
class ProfileOptionsItem {
   @PrimaryKey
   var id:Int = 0
   var sort:Int = 0
   var subName:String? =""
   @Ignore
   var optionList:List<Option> = ArrayList()
}
