/*
 * Fills course card views from course data, hiding each view whose data is missing or redundant
 * and showing it otherwise. Every bind method stands alone, so callers can call any subset in any
 * order. Price text is built with SpanUtils so one TextView can mix font sizes, bold and
 * strikethrough. bindPrice first decides whether the original price is visible and only then
 * renders both prices. The teacher list is a horizontal RecyclerView driven by the adapter the
 * caller supplies.
 */
package com.brateren.qiangfenedu.delegate

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.lihang.ShadowLayout
import com.brateren.qiangfenedu.data.entity.channel.TeacherEntity
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.init
import com.brateren.qiangfenedu.ktx.setLinearDecoration
import com.brateren.qiangfenedu.ktx.show
import com.brateren.qiangfenedu.ui.home.binder.dynamic.TeacherAdapter

class DynamicStyleDelegate {

    fun bindLabel(label: ShadowLayout, textView: TextView, groupName: String?) {
        // A null or empty group name hides the whole label container, not just its text.
        if (groupName == null || groupName.isEmpty()) {
            label.hide()
        } else {
            label.show()
            textView.text = groupName
        }
    }

    fun bindTitle(textView: TextView, title: String) {
        textView.text = title
    }

    fun bindSubTitle(textView: TextView, title: String, subTitle: String) {
        // The subtitle is hidden when it would only repeat the title; otherwise it gets the text
        // and is shown again, which also undoes an earlier hide.
        if (title == subTitle) {
            textView.hide()
        } else {
            textView.text = subTitle
            textView.show()
        }
    }

    fun bindTags(textView: TextView, tags: List<String>?) {
        if (tags.isNullOrEmpty()) {
            textView.hide()
        } else {
            textView.show()
            val buffer = StringBuilder()
            tags.forEach { buffer.append(it).append(" | ") }
            // Cuts off the trailing separator, for example ["A", "B"] builds "A | B | ", and the
            // last " | " starts at 5, giving "A | B".
            val allTags = buffer.substring(0, buffer.lastIndexOf(" | "))
            textView.text = allTags
        }
    }


    fun bindPrice(
        priceTextView: TextView,
        price: Float,
        originPriceTextView: TextView,
        originPrice: Float
    ) {
        // The original price is shown only when it is strictly higher, so 99 against 199 shows it
        // and 199 against 199 hides it; its text is still set either way.
        if (price < originPrice) {
            originPriceTextView.show()
        } else {
            originPriceTextView.hide()
        }
        handleNowPrice(priceTextView, price)
        handleOriginPrice(originPriceTextView, originPrice)
    }


    private fun handleOriginPrice(textView: TextView, originPrice: Float) {
        SpanUtils.with(textView)
            .append("¥$originPrice")
            .setFontSize(12, true)
            .setStrikethrough()
            .create()
    }

    private fun handleNowPrice(textView: TextView, price: Float) {
        // Zero or negative prices render as the word for free instead of a number.
        if (price > 0) {
            // For 99.0 this renders "¥ 99.0 起", with only the number at 16 sp and the rest at 12
            // sp.
            SpanUtils.with(textView)
                .append("¥ ")
                .setFontSize(12, true)
                .setBold()
                .append("$price")
                .setFontSize(16, true)
                .setBold()
                .append(" 起")
                .setFontSize(12, true)
                .create()
        } else {
            textView.text = "免费"
        }
    }


    fun bindTeachers(
        context: Context,
        recyclerView: RecyclerView,
        teacherAdapter: TeacherAdapter,
        teachers: List<TeacherEntity>?
    ) {
        // Null and empty teacher lists both hide the list.
        if (teachers.isNullOrEmpty()) {
            recyclerView.hide()
        } else {
            recyclerView.show()
            // The horizontal layout manager is created again on every bind.
            recyclerView.init(
                teacherAdapter,
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            )
            recyclerView.setLinearDecoration(10)
            teacherAdapter.refreshData(teachers)
        }
    }
}
