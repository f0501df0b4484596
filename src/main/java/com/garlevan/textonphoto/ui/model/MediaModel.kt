/*
 * Describes one media item in a picker (type, path, name, MIME type, optional thumbnail and a
 * selection flag) and makes it Parcelable. writeToParcel and the private Parcel constructor must
 * handle the same six values in the same order.
 */
package com.garlevan.textonphoto.ui.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

class MediaModel : Parcelable {

    var mediaType: Int = 0
    var filePath: String? = null
    var displayName: String? = null
    var mimeType: String? = null
    var thumbnail: Bitmap? = null
    var selected:Boolean=false

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(mediaType)
        dest.writeString(filePath)
        dest.writeString(displayName)
        dest.writeString(mimeType)
        // The bitmap is written as a nested Parcelable, so a null thumbnail is written as null and
        // read back as null.
        dest.writeParcelable(thumbnail, flags)
        // The flag travels as byte 1 or 0 and is decoded by comparing the byte with zero.
        dest.writeByte(if (selected) 1 else 0)
    }

    constructor () {
    }

    private constructor(source: Parcel) : this() {
        mediaType = source.readInt()
        filePath = source.readString()
        displayName = source.readString()
        mimeType = source.readString()
        thumbnail = source.readParcelable(Bitmap::class.java.classLoader)
        selected = source.readByte().toInt() != 0
    }

    /**
     * Leaves selected at its false default and the thumbnail empty.
     */
    constructor(mediaType:Int, filePath: String?, displayName: String?, mimeType:String?){
        this.mediaType=mediaType
        this.filePath=filePath
        this.displayName=displayName
        this.mimeType=mimeType
        this.thumbnail=null
    }

    class MediaModelCreator : Parcelable.Creator<MediaModel> {
        override fun createFromParcel(parcel: Parcel): MediaModel {
            return MediaModel(parcel)
        }

        override fun newArray(size: Int): Array<MediaModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = MediaModelCreator()
    }


}
