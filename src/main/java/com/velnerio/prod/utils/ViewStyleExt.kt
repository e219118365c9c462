package com.velnerio.prod.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import android.widget.TextView

// Applies span to each occurrence of text in the TextView's current text.
fun TextView.highlight(text: String, span: Any) {
    if (text.isEmpty()) return
    val content = SpannableString(this.text)
    var start = content.indexOf(text)
    var what = span
    while (start >= 0) {
        content.setSpan(what, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // One span object marks one range, so further occurrences get a copy of it.
        what = if (span is CharacterStyle) CharacterStyle.wrap(span) else break
        start = content.indexOf(text, start + text.length)
    }
    this.text = content
}
