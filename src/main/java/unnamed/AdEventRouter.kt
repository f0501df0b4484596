package unnamed

/** Routes the IronSource events of one IronSourceAdManager; the manager keeps it as its listener bridge. */
class AdEventRouter(val adManager: IronSourceAdManager)
