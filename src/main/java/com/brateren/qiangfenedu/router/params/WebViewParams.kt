/*
 * Wraps a mutable URL as a Parcelable; writeToParcel and createFromParcel must stay in step, each
 * handling just that one string.
 */
package com.brateren.qiangfenedu.router.params

import android.os.Parcel
import android.os.Parcelable

data class WebViewParams(
    var url: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebViewParams> {
        override fun createFromParcel(parcel: Parcel): WebViewParams {
            // A null string in the parcel makes this throw.
            return WebViewParams(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WebViewParams?> {
            return arrayOfNulls(size)
        }
    }
}
