package unnamed

/**
 * The helper that ViewHelper.createHelper hands out, one per call.
 */
class BinderHelper
