/*
 * Holds fourteen optional status strings for the download, unzip and copy stages, plus a final
 * done message, and carries them between components as a Parcelable. writeToParcel writes the
 * fields in declaration order, and the creator rebuilds the object by reading them back by
 * position, so both sides must keep the same order and count.
 */
package com.garlevan.textonphoto.ui.model

import android.os.Parcel
import android.os.Parcelable

data class DownloadStatus(
    val downloadStarted: String?,
    val downloadProgress: String?,
    val downloadComplete: String?,
    val downloadFailed: String?,
    val downloadTimeOut: String?,
    val unzipStarted: String?,
    val unzipProgress: String?,
    val unzipComplete: String?,
    val unzipFailed: String?,
    val copyingStarted: String?,
    val copyingProgress: String?,
    val copyingComplete: String?,
    val copyingFailed: String?,
    val allDone: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Every field goes through writeString, which also carries nulls, so a missing message comes
     * back as null rather than an empty string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeString(downloadStarted)
        out.writeString(downloadProgress)
        out.writeString(downloadComplete)
        out.writeString(downloadFailed)
        out.writeString(downloadTimeOut)
        out.writeString(unzipStarted)
        out.writeString(unzipProgress)
        out.writeString(unzipComplete)
        out.writeString(unzipFailed)
        out.writeString(copyingStarted)
        out.writeString(copyingProgress)
        out.writeString(copyingComplete)
        out.writeString(copyingFailed)
        out.writeString(allDone)
    }

    private class DownloadStatusCreator : Parcelable.Creator<DownloadStatus> {
        override fun createFromParcel(parcel: Parcel): DownloadStatus {
            // Arguments are read by position: the first readString fills downloadStarted and the
            // fourteenth fills allDone, matching the write sequence above. Adding a field means
            // updating both lists at the same spot.
            return DownloadStatus(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),parcel.readString()
                , parcel.readString(), parcel.readString(), parcel.readString(),parcel.readString()
                , parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<DownloadStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery looks
         * up by reflection, while the creator class itself stays private.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadStatus> = DownloadStatusCreator()
    }

}
