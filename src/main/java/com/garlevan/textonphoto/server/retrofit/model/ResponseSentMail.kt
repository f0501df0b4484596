/*
 * Holds a mail-send response: a Boolean "result" and an optional "token", mapped from JSON by Gson
 * and parcelable. Fields are written and read in the same order, result first, then token.
 */
package com.garlevan.textonphoto.server.retrofit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ResponseSentMail(
    @field:SerializedName("result")
    val result: Boolean,

    @field:SerializedName("token")
    val token: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as Boolean, parcel.readString()
    ) {
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order here must match the constructor: result first, then token.
        dest.writeValue(result)
        dest.writeString(token)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResponseSentMail> {
            override fun createFromParcel(`in`: Parcel): ResponseSentMail {
                return ResponseSentMail(`in`)
            }

            override fun newArray(size: Int): Array<ResponseSentMail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
