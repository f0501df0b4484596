/*
 * Holds a single token string, filled from the JSON key "token" by Gson and able to travel between
 * components as a Parcelable. The Parcel constructor reads exactly what writeToParcel writes.
 */
package com.garlevan.textonphoto.server.retrofit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DropboxToken(
    @field:SerializedName("token")
    val token: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString())

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only one string is written, and the Parcel constructor reads one string back in the same
        // position. A null token comes back as null.
        dest.writeString(token)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DropboxToken> {
            override fun createFromParcel(parcel: Parcel): DropboxToken {
                return DropboxToken(parcel)
            }

            override fun newArray(size: Int): Array<DropboxToken?> {
                return arrayOfNulls(size)
            }
        }
    }

}
