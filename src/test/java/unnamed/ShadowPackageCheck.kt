package unnamed

import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test-only: answers BaseActivity's package-name check with the app's own package, so that tests
 * begin behind the check. The app itself never passes it (its hidden string is not decoded).
 */
@Implements(className = "unnamed.ViewHelper\$Companion")
class ShadowPackageCheck {
    /**
     * The argument is ignored, so every string decodes to the package name and only tests that
     * enable this shadow pass the check.
     */
    @Implementation
    fun decryptString(decrypt: String): String? = RuntimeEnvironment.getApplication().packageName
}
