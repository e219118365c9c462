/*
 * Room entity for table option; only the fields without @Ignore are stored as columns, with id as
 * primary key.
 */
package com.velnerio.prod.data.dto

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "option")
class Option{
    @PrimaryKey
    var id:Int = 0
    var name:String? =""
    var imgurl:String? =""
    var placeholder:String? =""
    var parentId:Int = 0
    var sort:Int = 0
    var answer_type:Int = 0

    /**
     * Not persisted, so it is empty after loading from Room.
     */
    @Ignore
    var configList:List<Config> =ArrayList()
    @Ignore
    var displayValue:String? =null
    @Ignore
    var transportValue:String? =null
    @Ignore
    var transportIds:String? = null

}
