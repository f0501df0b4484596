package unnamed

/** Routes the IronSource events of one AdManager2; the manager keeps it as its listener bridge. */
class AdEventRouter(val adManager: AdManager2)
