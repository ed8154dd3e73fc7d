/*
 * Builds an AddressDialog over a fixed province, city and region map with a preset province and
 * city, then finds its three ListViews and its 确定 button by walking the dialog's decor view. It
 * checks that confirming without a picked region never reaches the listener, that picking another
 * province empties the region list, and that the listener then gets the full triple.
 */
package com.zy.library_dialog

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.zy.library_dialog.dialog.AddressDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressDialogTest {
    private val regions = mapOf(
        "广东省" to mapOf("广州市" to listOf("天河区", "越秀区"), "深圳市" to listOf("南山区", "福田区")),
        "北京市" to mapOf("北京市" to listOf("朝阳区", "海淀区"))
    )

    /**
     * Flattens the view tree depth-first, each parent before its children, so views come out in
     * layout order.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun pick(list: ListView, name: String) {
        // first throws if no adapter item equals the name, so a missing entry fails the test
        // instead of clicking nothing.
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it) == name }
        list.performItemClick(list, index, index.toLong())
    }

    @Test
    fun theChosenProvinceCityAndRegionReachTheListener() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var chosen: Triple<String, String, String>? = null
        val dialog = AddressDialog.Builder(activity, regions).setTitle("请选择地区")
            .setListener { _, province, city, area -> chosen = Triple(province, city, area) }
            .setProvince("广东省").setCity("深圳市").show()
        val all = views(dialog.window!!.decorView)
        // Destructuring takes the first three ListViews in tree order and relies on that order
        // being province, city, region.
        val (provinces, cities, areas) = all.filterIsInstance<ListView>()
        val ok = all.filterIsInstance<TextView>().first { it.text == "确定" }

        // The preset province and city are picked, but no region yet, so 确定 does nothing.
        assertEquals(listOf("南山区", "福田区"), (0 until areas.adapter.count).map { areas.adapter.getItem(it) })
        ok.performClick()
        assertNull(chosen)

        // Another province clears the city and region below it.
        pick(provinces, "北京市")
        assertEquals(0, areas.adapter.count)
        pick(cities, "北京市")
        pick(areas, "海淀区")
        ok.performClick()
        assertEquals(Triple("北京市", "北京市", "海淀区"), chosen)
    }
}
