/*
 * Rewrites an EditText's content while the user types, grouping characters 3-4-4 with spaces, and
 * puts the cursor back after the rewrite. All the work happens in onTextChanged.
 */
package com.cytato.commonutils.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlin.math.min

open class PhoneTextWatcher(val editText: EditText) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s.isNullOrEmpty()) return

        // Strips spaces and inserts one before the 4th and 9th kept characters, so "13812345678"
        // becomes "138 1234 5678".
        val sb = StringBuilder()
        for (i in s.indices) {
            if (s[i] != ' ') {
                sb.append(s[i])
                if ((sb.length == 4 || sb.length == 9) && sb[sb.length - 1] != ' ') {
                    sb.insert(sb.length - 1, ' ')
                }
            }
        }

        if (s.toString() != sb.toString()) {
            var index = start

            // On an insertion, the cursor moves by the length change. Typing the 4th digit gives
            // "1381" with start 3 and count 1, so index = 5 - 4 + 3 + 1 = 5, which is after "138
            // 1".
            if (before == 0) {
                index = sb.length - s.length + start + count
            }

            if (index <= 0) {
                index = 0
            }

            // setText calls this watcher again, but the text is then already formatted, so the
            // check above skips the rewrite and ends the recursion.
            editText.setText(sb.toString())
            editText.setSelection(min(index, editText.length()))
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

}
