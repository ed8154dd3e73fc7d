/*
 * Builds and shows a three-column picker in a plain Dialog from a nested map, in which province
 * names key city maps and city names key area lists. The Builder's province, city and area fields
 * hold the current choice and persist across show calls. Clicking a column sets that level, clears
 * the levels below it and refills the next column. 确定 calls the listener only once all three are
 * chosen.
 */
package com.zy.library_dialog.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

/**
 * Picks a province, a city of it and a region of that city from the map given, in three columns;
 * 确定 hands the three names to the listener.
 */
class AddressDialog {

    /**
     * A null data gives empty columns, so area can never be chosen and 确定 never fires the
     * listener.
     */
    class Builder(
        private val activity: Activity,
        private val data: Map<String, Map<String, List<String>>>?
    ) {
        private var title: String = ""
        private var listener: ((Dialog, String, String, String) -> Unit)? = null
        private var province: String? = null
        private var city: String? = null
        /**
         * There is no setter for area; only a click in the area column sets it.
         */
        private var area: String? = null

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setListener(listener: (dialog: Dialog, province: String, city: String, area: String) -> Unit): Builder {
            this.listener = listener
            return this
        }

        fun setProvince(province: String): Builder {
            this.province = province
            return this
        }

        fun setCity(city: String): Builder {
            this.city = city
            return this
        }

        fun show(): Dialog {
            val provinces = data?.keys?.toList().orEmpty()
            val dialog = Dialog(activity)
            val provinceList = column()
            val cityList = column()
            val areaList = column()
            // These read the current province and city on each call, so the lists follow the
            // latest click. An unknown province or city gives an empty list.
            fun cities() = data?.get(province)?.keys?.toList().orEmpty()
            fun areas() = data?.get(province)?.get(city).orEmpty()
            fun fill(list: ListView, items: List<String>, selected: String?) {
                list.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_single_choice, items)
                list.clearChoices()
                // indexOf returns -1 when selected is null or absent, and then nothing is checked.
                // For example, setProvince("X") with X not in data leaves the province column
                // unchecked and the city column empty.
                items.indexOf(selected).takeIf { it >= 0 }?.let { list.setItemChecked(it, true) }
            }
            provinceList.setOnItemClickListener { _, _, position, _ ->
                province = provinces[position]
                // Clearing city and area keeps a stale lower choice from reaching the listener.
                // After picking another province, 确定 does nothing until a city and an area are
                // picked again.
                city = null
                area = null
                fill(cityList, cities(), null)
                fill(areaList, emptyList(), null)
            }
            cityList.setOnItemClickListener { _, _, position, _ ->
                city = cities()[position]
                area = null
                fill(areaList, areas(), null)
            }
            areaList.setOnItemClickListener { _, _, position, _ ->
                area = areas()[position]
            }
            // The first fill uses the values from setProvince and setCity; a city that is not
            // under that province finds no areas.
            fill(provinceList, provinces, province)
            fill(cityList, cities(), city)
            fill(areaList, areas(), area)

            val density = activity.resources.displayMetrics.density
            val ok = TextView(activity).apply {
                text = "确定"
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.parseColor("#2F7CF6"))
                setPadding(0, (12 * density).toInt(), 0, (12 * density).toInt())
                setOnClickListener {
                    val (p, c, a) = Triple(province, city, area)
                    // While any level is still null, the click calls nothing and the dialog stays
                    // open.
                    if (p != null && c != null && a != null) {
                        listener?.invoke(dialog, p, c, a)
                        dialog.dismiss()
                    }
                }
            }
            val columns = LinearLayout(activity).apply {
                // Each column takes an equal third of the width and a fixed height of 300dp.
                addView(provinceList, LinearLayout.LayoutParams(0, (300 * density).toInt(), 1f))
                addView(cityList, LinearLayout.LayoutParams(0, (300 * density).toInt(), 1f))
                addView(areaList, LinearLayout.LayoutParams(0, (300 * density).toInt(), 1f))
            }
            dialog.setContentView(LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(Color.WHITE)
                addView(TextView(activity).apply {
                    text = title
                    gravity = Gravity.CENTER
                    textSize = 16f
                    setTextColor(Color.parseColor("#333333"))
                    setPadding(0, (12 * density).toInt(), 0, (12 * density).toInt())
                })
                addView(columns)
                addView(ok)
            })
            dialog.show()
            return dialog
        }

        private fun column() = ListView(activity).apply { choiceMode = ListView.CHOICE_MODE_SINGLE }
    }
}
