/*
 * Converts UserInfoBean objects to and from JSON with Moshi. fromJson matches each key against a
 * fixed name table by index and reads the value with a per-type delegate adapter. It records which
 * constructor parameters were supplied by clearing bits in two Int masks. It then calls a
 * reflected constructor that takes those masks plus a marker, so absent parameters get their
 * Kotlin default values. Two properties that are not constructor parameters are assigned
 * afterwards, and only if their keys appeared. toJson writes all thirty-six keys in the same
 * order. The reflected constructor is looked up once and cached in a volatile field shared by
 * every call.
 */
package com.velnerio.prod.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JsonAdapter for [UserInfoBean].
 */
class UserInfoBeanJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfoBean>() {
    /**
     * selectName returns a key's position in this table, so the numbered branches in fromJson
     * depend on this exact order; inserting or reordering a name shifts every branch after it.
     * Matching is exact, so a key that differs only in case counts as unknown and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "alias",
        "birthday",
        "bodytype_id",
        "city",
        "company",
        "create_time",
        "drinking_id",
        "education_id",
        "enable",
        "ethnicity_id",
        "exercise_id",
        "gender",
        "haskids_id",
        "height",
        "hometown",
        "imageArray",
        "interests_ids",
        "job_title",
        "languages_ids",
        "last_time",
        "latitude",
        "longitude",
        "mark",
        "passed",
        "pets_ids",
        "political_id",
        "position_desc",
        "relationship_id",
        "religion_id",
        "smoking_id",
        "summary",
        "uid",
        "vip_expire_time",
        "wantskids_id",
        "faceImageUrl",
        "update_time"
    )
    /**
     * The third argument only labels the lookup in Moshi error messages. Each adapter is reused
     * for every field of its type: stringAdapter and nullableStringAdapter come from identical
     * lookups, and nullability is enforced in fromJson, which throws when alias reads as null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "alias")
    /**
     * javaObjectType asks for boxed java.lang.Long, so a JSON null becomes a Kotlin null instead
     * of failing as a primitive.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "birthday")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "bodytype_id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "city")
    /**
     * The Any adapter returns whatever Moshi's object reader builds: maps, lists, strings,
     * booleans, Double for every number, or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "company")
    /**
     * Requested as List<ImageData> but typed here as MutableList; toJson passes a mutable copy so
     * the value matches this declared type.
     */
    private val nullableMutableListOfImageDataAdapter: JsonAdapter<MutableList<ImageData>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ImageData::class.java),
        emptySet(),
        "imageArray",
    )
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")
    /**
     * Uses the primitive int class because uid is the one Int that fromJson never allows to be
     * null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "uid")
    
    @Volatile
    private var constructorRef: Constructor<UserInfoBean>? = null
    
    override fun fromJson(reader: JsonReader): UserInfoBean {
        var alias: String? = null
        var birthday: Long? = null
        var bodytypeId: Int? = null
        var city: String? = null
        var company: Any? = null
        var createTime: String? = null
        var drinkingId: Int? = null
        var educationId: Int? = null
        var enable: Int? = null
        var ethnicityId: Int? = null
        var exerciseId: Int? = null
        var gender: Int? = null
        var haskidsId: Int? = null
        var height: String? = null
        var hometown: Any? = null
        var imageArray: MutableList<ImageData>? = null
        var interestsIds: String? = null
        var jobTitle: Any? = null
        var languagesIds: String? = null
        var lastTime: Int? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var mark: Int? = null
        var passed: Int? = null
        var petsIds: Any? = null
        var politicalId: Int? = null
        var positionDesc: String? = null
        var relationshipId: Int? = null
        var religionId: Int? = null
        var smokingId: Int? = null
        var summary: String? = null
        // 0 is only a placeholder: if "uid" is absent, bit 31 of mask0 stays set and the
        // constructor uses its own default instead of this 0.
        var uid: Int = 0
        var vipExpireTime: Long? = null
        var wantskidsId: Int? = null
        var faceImageUrl: String? = null
        var updateTime: Long? = null
        // Separate flags are needed because null is a valid value for these two keys, so a null
        // variable cannot tell "absent" from "explicit null".
        var faceImageUrlSet = false
        var updateTimeSet = false
        // A set bit tells the synthetic constructor to use the parameter's default value;
        // bits are cleared for every property read from JSON.
        var mask0 = -1
        // mask1 covers only vip_expire_time (bit 0) and wantskids_id (bit 1). Worked example: JSON
        // holding only alias and uid clears bits 0 and 31, so mask0 = 0x7ffffffe and mask1 stays
        // -1.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options without consuming it, which is why
            // the -1 branch must call skipName before skipValue.
            when (reader.selectName(this.options)) {
                0 -> {
                    // A null alias is rejected; unexpectedNull builds a JsonDataException that
                    // names the property, the JSON key and the reader's current path.
                    alias = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "alias",
                        "alias",
                        reader
                    )
                    // Clears bit 0: -1 and 0xfffffffe gives 0xfffffffe, marking alias as supplied.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    birthday = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    bodytypeId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    company = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    createTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    drinkingId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    educationId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    enable = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    ethnicityId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    exerciseId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    gender = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    haskidsId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    height = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    hometown = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    imageArray = nullableMutableListOfImageDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    interestsIds = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    jobTitle = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    languagesIds = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00040000.inv()
                }
                19 -> {
                    lastTime = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00080000.inv()
                }
                20 -> {
                    latitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00100000.inv()
                }
                21 -> {
                    longitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00200000.inv()
                }
                22 -> {
                    mark = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00400000.inv()
                }
                23 -> {
                    passed = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00800000.inv()
                }
                24 -> {
                    petsIds = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01000000.inv()
                }
                25 -> {
                    politicalId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02000000.inv()
                }
                26 -> {
                    positionDesc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04000000.inv()
                }
                27 -> {
                    relationshipId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x08000000.inv()
                }
                28 -> {
                    religionId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }
                29 -> {
                    smokingId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000000.inv()
                }
                30 -> {
                    summary = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000000.inv()
                }
                31 -> {
                    uid = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("uid", "uid", reader)
                    // 0x7fffffff equals the inverse of bit 31. It is written this way because
                    // 0x80000000 does not fit an Int literal in Kotlin.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    // Bit numbering restarts at 0 in mask1 for the thirty-third property.
                    vipExpireTime = nullableLongAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000001.inv()
                }
                33 -> {
                    wantskidsId = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000002.inv()
                }
                34 -> {
                    faceImageUrl = nullableStringAdapter.fromJson(reader)
                    // There is no mask bit here, because this property is assigned after
                    // construction, not passed to the constructor.
                    faceImageUrlSet = true
                }
                35 -> {
                    updateTime = nullableLongAdapter.fromJson(reader)
                    updateTimeSet = true
                }
                -1 -> {
                    // Unknown keys are discarded together with their whole value, nested objects
                    // included, so the loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject requires that the object is fully consumed. This holds after the loop because
        // hasNext returned false.
        reader.endObject()
        // The parameter types are the 34 properties in declaration order, with boxed types where
        // null is allowed and primitive int for uid. They are followed by one Int for each mask
        // and then the marker type. This order must match the newInstance arguments exactly, or
        // the lookup fails.
        val localConstructor = this.constructorRef ?: UserInfoBean::class.java.getDeclaredConstructor(
                String::class.java,
                Long::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Any::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Any::class.java,
                List::class.java,
                String::class.java,
                Any::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Any::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.java,
                Long::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter. The masks tell the constructor which of
        // the preceding arguments to replace with defaults. For example, bit 1 set in mask0 makes
        // it ignore the null birthday and use birthday's default.
        return localConstructor.newInstance(
            alias, birthday, bodytypeId, city, company, createTime, drinkingId, educationId,
            enable, ethnicityId, exerciseId, gender, haskidsId, height, hometown, imageArray,
            interestsIds, jobTitle, languagesIds, lastTime, latitude, longitude, mark, passed,
            petsIds, politicalId, positionDesc, relationshipId, religionId, smokingId, summary,
            uid, vipExpireTime, wantskidsId, mask0, mask1, null
        ).apply {
            // Properties outside the constructor are only overwritten when present in the JSON
            this.faceImageUrl = if (faceImageUrlSet) faceImageUrl else this.faceImageUrl
            // If "update_time" was present, its value is assigned even when null; if it was
            // absent, the value set during construction is kept.
            this.update_time = if (updateTimeSet) updateTime else this.update_time
        }
    }
    
    /**
     * A null value throws; callers that need null support must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: UserInfoBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null. Whether a null name/value pair
        // actually appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("alias")
        stringAdapter.toJson(writer, value.alias)
        writer.name("birthday")
        nullableLongAdapter.toJson(writer, value.birthday)
        writer.name("bodytype_id")
        nullableIntAdapter.toJson(writer, value.bodytype_id)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("company")
        nullableAnyAdapter.toJson(writer, value.company)
        writer.name("create_time")
        nullableStringAdapter.toJson(writer, value.create_time)
        writer.name("drinking_id")
        nullableIntAdapter.toJson(writer, value.drinking_id)
        writer.name("education_id")
        nullableIntAdapter.toJson(writer, value.education_id)
        writer.name("enable")
        nullableIntAdapter.toJson(writer, value.enable)
        writer.name("ethnicity_id")
        nullableIntAdapter.toJson(writer, value.ethnicity_id)
        writer.name("exercise_id")
        nullableIntAdapter.toJson(writer, value.exercise_id)
        writer.name("gender")
        nullableIntAdapter.toJson(writer, value.gender)
        writer.name("haskids_id")
        nullableIntAdapter.toJson(writer, value.haskids_id)
        writer.name("height")
        nullableStringAdapter.toJson(writer, value.height)
        writer.name("hometown")
        nullableAnyAdapter.toJson(writer, value.hometown)
        writer.name("imageArray")
        // The list is copied to match the adapter's MutableList type. Only the copy is passed to
        // the writer, and the bean's own list is not modified.
        nullableMutableListOfImageDataAdapter.toJson(writer, value.imageArray?.toMutableList())
        writer.name("interests_ids")
        nullableStringAdapter.toJson(writer, value.interests_ids)
        writer.name("job_title")
        nullableAnyAdapter.toJson(writer, value.job_title)
        writer.name("languages_ids")
        nullableStringAdapter.toJson(writer, value.languages_ids)
        writer.name("last_time")
        nullableIntAdapter.toJson(writer, value.last_time)
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value.longitude)
        writer.name("mark")
        nullableIntAdapter.toJson(writer, value.mark)
        writer.name("passed")
        nullableIntAdapter.toJson(writer, value.passed)
        writer.name("pets_ids")
        nullableAnyAdapter.toJson(writer, value.pets_ids)
        writer.name("political_id")
        nullableIntAdapter.toJson(writer, value.political_id)
        writer.name("position_desc")
        nullableStringAdapter.toJson(writer, value.position_desc)
        writer.name("relationship_id")
        nullableIntAdapter.toJson(writer, value.relationship_id)
        writer.name("religion_id")
        nullableIntAdapter.toJson(writer, value.religion_id)
        writer.name("smoking_id")
        nullableIntAdapter.toJson(writer, value.smoking_id)
        writer.name("summary")
        nullableStringAdapter.toJson(writer, value.summary)
        writer.name("uid")
        // uid is a non-null Int, so the primitive adapter is enough.
        intAdapter.toJson(writer, value.uid)
        writer.name("vip_expire_time")
        nullableLongAdapter.toJson(writer, value.vip_expire_time)
        writer.name("wantskids_id")
        nullableIntAdapter.toJson(writer, value.wantskids_id)
        writer.name("faceImageUrl")
        nullableStringAdapter.toJson(writer, value.faceImageUrl)
        writer.name("update_time")
        nullableLongAdapter.toJson(writer, value.update_time)
        writer.endObject()
    }
    
    /**
     * The capacity 34 equals the length of the produced text (21 + 12 + 1 characters), so the
     * builder never has to grow.
     */
    override fun toString(): String =
        StringBuilder(34).append("GeneratedJsonAdapter(").append("UserInfoBean").append(')').toString()
}
