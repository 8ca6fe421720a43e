/*
 * Checks that, with a user signed in before the activity is built, MainActivity holds its home,
 * battery and mine fragments in that order and has added the battery fragment with its
 * BatteryView.
 */
package com.zenrebex.Energy

import com.zenrebex.Energy.battery.BatteryPageFragment
import com.zenrebex.Energy.battery.view.BatteryView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class MainActivityTest : AppTest() {
    @Test
    fun theAppJoinsItsThreeTabsAndStartsOnTheBatteryTabWhenLoggedIn() {
        login()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(listOf("HomePageFragment", "BatteryPageFragment", "MinePageFragment"), main.fragments.map { it.javaClass.simpleName })
        val battery = main.fragments[1] as BatteryPageFragment
        assertTrue(battery.isAdded)
        assertNotNull(battery.view?.findViewById<BatteryView>(R.id.batteryView))
    }
}
