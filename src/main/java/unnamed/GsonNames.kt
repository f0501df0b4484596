package unnamed

import com.google.gson.annotations.SerializedName as GsonSerializedName

/**
 * The names under which the app's JSON models mark their fields: all are Gson's SerializedName.
 */
typealias SerializedName = GsonSerializedName
typealias SerializedKey = GsonSerializedName
typealias JsonKey = GsonSerializedName
