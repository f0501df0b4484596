package unnamed

import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Without the test shadow, the hidden package name is not decoded, so a plain start stops at the check. */
@RunWith(RobolectricTestRunner::class)
class PackageCheckTest {
    @Test
    fun hiddenPackageNameIsNotDecodedSoThePlainStartStopsAtTheCheck() {
        val app = RuntimeEnvironment.getApplication()
        // The expected value is the package name Robolectric gives the test application, and
        // decryptString must not return it.
        assertNotEquals(app.packageName, ViewHelper.decryptString("U6dYRHwJ3gkfv9nKWeAcNq1xRHCoUcUtpr4mmewdTc4="))
    }
}
