/*
 * Carries one URL as a Parcelable for passing through intents or bundles, writing and reading
 * exactly one string.
 */
package com.brateren.qiangfenedu.router.params

import android.os.Parcel
import android.os.Parcelable

data class SystemWebViewParams(val url: String): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.url)
    }

    companion object CREATOR : Parcelable.Creator<SystemWebViewParams> {
        override fun createFromParcel(parcel: Parcel): SystemWebViewParams {
            // Throws NullPointerException if the parcel holds a null string.
            return SystemWebViewParams(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SystemWebViewParams?> {
            return arrayOfNulls(size)
        }
    }

}
