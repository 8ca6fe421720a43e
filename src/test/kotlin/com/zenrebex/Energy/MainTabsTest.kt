/*
 * Drives MainActivity's three tabs and its back handling. main builds the activity and idles the
 * looper once; tabs reads the shown fragment, both label colours and the two disc alphas into one
 * list, so each assertion compares a whole tab state. Idling 600 ms lets the battery icon
 * animation finish, and taps made while it plays are dropped.
 */
package com.zenrebex.Energy

import android.graphics.Color
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class MainTabsTest : AppTest() {
    private val yellow = Color.parseColor("#eec72d")
    private val grey = Color.parseColor("#666666")

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle(0) }


    /** The fragment on show, the two tab label colours and the selected / normal battery disc alphas. */
    private fun MainActivity.tabs() = listOf(
        fragments.single { it.isAdded && !it.isHidden }.javaClass.simpleName,
        binding.tvService.currentTextColor, binding.tvMine.currentTextColor,
        binding.viewSel.background.alpha, binding.viewNor.background.alpha
    )

    @Test
    fun tappingTheTabsSwitchesFragmentsAndColours() {
        val main = main()
        // Home starts selected: its label is yellow, the mine label grey, the selected disc hidden
        // at alpha 0 and the normal disc opaque at 255.
        assertEquals(listOf("HomePageFragment", yellow, grey, 0, 255), main.tabs())
        assertFalse(main.binding.ivBattery.isPlaying)

        main.binding.ivBattery.performClick()
        assertTrue(main.binding.ivBattery.isPlaying)
        // Tapping the battery plays the selected animation; after 600 ms it stops, and the battery
        // tab shows with both labels grey and the disc alphas swapped.
        assertEquals("pag/icon_home_battery_sel.pag", main.binding.ivBattery.composition.path())
        idle(600)
        assertFalse(main.binding.ivBattery.isPlaying)
        assertEquals(listOf("BatteryPageFragment", grey, grey, 255, 0), main.tabs())

        main.binding.tvMine.performClick()
        // Leaving the battery tab loads the normal animation.
        assertEquals("pag/icon_home_battery_nor.pag", main.binding.ivBattery.composition.path())
        idle(600)
        assertEquals(listOf("MinePageFragment", grey, yellow, 0, 255), main.tabs())

        main.binding.tvService.performClick()
        idle(0)
        assertEquals(listOf("HomePageFragment", yellow, grey, 0, 255), main.tabs())
        // Fragments stay added once shown; switching hides and shows them instead of replacing
        // them.
        assertTrue(main.fragments.all { it.isAdded })
    }

    @Test
    fun startsOnTheBatteryTabWhenLoggedIn() {
        login()
        val main = main()
        assertEquals(listOf("BatteryPageFragment", grey, grey, 255, 0), main.tabs())
        assertEquals("pag/icon_home_battery_sel.pag", main.binding.ivBattery.composition.path())
        assertFalse(main.binding.ivBattery.isPlaying)
    }

    @Test
    fun aTapWhileTheBatteryIconPlaysIsDropped() {
        val main = main()
        main.binding.ivBattery.performClick()
        // This tap comes while the battery animation plays and is dropped, so the mine fragment is
        // never added.
        main.binding.tvMine.performClick()
        idle(600)
        assertEquals(listOf("BatteryPageFragment", grey, grey, 255, 0), main.tabs())
        assertFalse(main.fragments[2].isAdded)

        main.binding.tvService.performClick()
        idle(600)
        assertEquals(listOf("HomePageFragment", yellow, grey, 0, 255), main.tabs())
    }

    /** The app reads the wall clock for back presses: [MainActivity.backTime] is moved back to let 3 s pass. */
    @Test
    fun backTwiceWithinThreeSecondsLeaves() {
        val main = main()
        main.onBackPressed()
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        // Moves the first press 3.1 s into the past, so the next press counts as a new first press
        // and only shows the toast again.
        main.backTime -= 3100
        main.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        // The third press comes within 3 s of the second, so it finishes the activity.
        assertTrue(main.isFinishing)
    }
}
