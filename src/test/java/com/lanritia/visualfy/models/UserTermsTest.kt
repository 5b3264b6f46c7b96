/*
 * Checks hasPrivacyPolicyTermsOutdated on the user's conditions timestamp. Terms signed at the
 * cutoff instant or earlier are outdated, and one second later they are not. Null, empty or
 * unparseable text also counts as outdated.
 */
package com.lanritia.visualfy.models

import host.HostRunner
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(HostRunner::class)
class UserTermsTest {
    private fun signed(conditions: String?) = User().apply { this.conditions = conditions }

    @Test
    fun termsSignedOnOrBefore2018_12_01AreOutdatedAsAreMissingOrUnreadableOnes() {
        assertTrue(signed("2018-12-01T00:00:00Z").hasPrivacyPolicyTermsOutdated())
        assertFalse(signed("2018-12-01T00:00:01Z").hasPrivacyPolicyTermsOutdated())
        assertTrue(signed(null).hasPrivacyPolicyTermsOutdated())
        assertTrue(signed("").hasPrivacyPolicyTermsOutdated())
        assertTrue(signed("1 December 2018").hasPrivacyPolicyTermsOutdated())
    }
}
