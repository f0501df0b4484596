package unnamed

/**
 * Abstract with no members of its own. It inherits CertificateChainCleaner unchanged.
 */
abstract class BaseTask : CertificateChainCleaner()
