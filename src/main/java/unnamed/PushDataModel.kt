package unnamed

/** The data fields of a push message: its texts, its image and the app it advertises. */
data class PushDataModel(val title: String?, val body: String?, val imageUrl: String?, val packageName: String?)
