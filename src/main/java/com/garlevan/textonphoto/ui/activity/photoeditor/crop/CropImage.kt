package com.garlevan.textonphoto.ui.activity.photoeditor.crop

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/** The crop screen's contract: what it hands back. */
object CropImage {
    /** The cropped image, written to a file. */
    class ActivityResult(val uri: Uri) : Parcelable {
        override fun describeContents() = 0

        /**
         * Only the URI is written, and createFromParcel must read it back in the same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(uri, flags)

        companion object CREATOR : Parcelable.Creator<ActivityResult> {
            // A parcel without the URI throws here rather than producing a result with no image.
            override fun createFromParcel(source: Parcel) =
                ActivityResult(source.readParcelable(Uri::class.java.classLoader)!!)

            override fun newArray(size: Int) = arrayOfNulls<ActivityResult>(size)
        }
    }
}

/** The crop screen's options: its title. */
class CropImageOptions() : Parcelable {
    var activityTitle: String = ""

    /** Checks the options before they are sent. */
    fun prepare() {
        // An empty title is rejected with IllegalArgumentException.
        require(activityTitle.isNotEmpty()) { "The crop screen needs a title" }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(activityTitle)

    companion object CREATOR : Parcelable.Creator<CropImageOptions> {
        // A missing string is read as empty, which prepare() would then reject.
        override fun createFromParcel(source: Parcel) = CropImageOptions().apply { activityTitle = source.readString().orEmpty() }

        override fun newArray(size: Int) = arrayOfNulls<CropImageOptions>(size)
    }
}
