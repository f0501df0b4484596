package unnamed

class ToolItem2(val iconRes: Int, val title: String?, val order: Int)
