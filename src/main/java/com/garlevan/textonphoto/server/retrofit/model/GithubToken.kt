/*
 * Wraps a DropboxToken read from the JSON key "TextOnPhotoArabic" and parcels it as a nested
 * Parcelable. The nested object is restored through DropboxToken's CREATOR.
 */
package com.garlevan.textonphoto.server.retrofit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class GithubToken(
    @field:SerializedName("TextOnPhotoArabic")
    val dropboxToken: DropboxToken?
) : Parcelable {

    /**
     * Uses DropboxToken's class loader so readParcelable can resolve the nested type's CREATOR.
     */
    constructor(parcel: Parcel) : this(parcel.readParcelable(DropboxToken::class.java.classLoader))

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable writes the nested object's class name before its contents, so a null
        // dropboxToken round-trips as null.
        dest.writeParcelable(dropboxToken, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GithubToken> {
            override fun createFromParcel(parcel: Parcel): GithubToken {
                return GithubToken(parcel)
            }

            override fun newArray(size: Int): Array<GithubToken?> {
                return arrayOfNulls(size)
            }
        }
    }

}
