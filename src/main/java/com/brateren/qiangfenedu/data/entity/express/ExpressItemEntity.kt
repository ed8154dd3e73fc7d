/*
 * Holds one parcel record parsed by Gson from snake_case JSON keys, with nested book and recipient
 * address entities. The getters derive display text from the raw fields on each access: a status
 * label, the book names joined in two formats, and flags for showing tracking info. Only the
 * nested address is Parcelable, through kotlinx Parcelize.
 */
package com.brateren.qiangfenedu.data.entity.express

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

data class ExpressItemEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("user_express_delivery_id")
    val userExpressDeliveryId: Int,   // 收件人
    @SerializedName("express_company_name")
    val expressCompanyName: String?,  // 快递公司名称
    @SerializedName("express_company_id")
    val expressCompanyId: Int?,       // 快递公司id
    @SerializedName("express_id")
    val expressId: String?,
    @SerializedName("express_company_icon")
    val expressCompanyIconUrl: String?,   // 快递公司图标
    @SerializedName("express_status")
    val expressStatus: Int,           // 包裹状态，0 , 1 , 2 , 3
    @SerializedName("error")
    val error: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("books")
    val books: List<BookEntity>,
    @SerializedName("address")
    val address: AddressEntity
) {
    // 包裹状态提示语
    val expressStatusStr:String
        get() {
            // Only codes 0 to 3 have labels; any other value, such as 4 or -1, falls through to
            // "未知".
            return when (expressStatus) {
                0 -> "分拣图书中"
                1 -> "打包中"
                2 -> "等待快递揽收"
                3 -> "已发货"
                else -> { "未知" }
            }
        }

    // 详细包裹图书行字符串
    val detailBookLineStr: String
    get() {
        // An empty book list returns "" straight away, so the trimming below always sees at least
        // one appended name.
        if (books.isEmpty()) return ""
        val sb = StringBuilder()
        for (book in books) {
            sb.append(book.name).append("\n")
        }
        // This drops the trailing newline: for names "A" and "B", sb is "A\nB\n", end is 3 and the
        // result is "A\nB". If the only name is empty, sb is "\n", end is 0 and the lone newline
        // is returned.
        val end = sb.lastIndexOf("\n")
        return if (end > 0) sb.substring(0, end) else sb.toString()
    }

    // 详细包裹图书内容
    val detailBookContent: String
    get() {
        if (books.isEmpty()) return ""
        val sb = StringBuilder().append("【")
        books.forEach { sb.append(it.name).append("、") }
        // For names "A" and "B", sb is "【A、B、" and end is 4, so the result is "【A、B】". Because "【"
        // sits at index 0, any appended "、" is found at an index above 0.
        val end = sb.lastIndexOf("、")
        return (if (end > 0) sb.substring(0, end) else "") + "】"
    }

    // 是否可以显示快递信息
    val enableShowExpressInfo: Boolean get() = expressId?.isNotEmpty() == true && expressCompanyName?.isNotEmpty() == true

    // 是否可以修改地址
    val enableEditAddress: Boolean get() = true

    /**
     * 包裹快递书本条目
     */
    data class BookEntity(
        @SerializedName("name")
        val name: String,   // 书本名
        @SerializedName("pivot")
        val pivot: Pivot
    ) {
        data class Pivot(
            @SerializedName("job_id")
            val jobId: String,
            @SerializedName("book_id")
            val bookId: String
        )
    }

    /**
     * 包裹收件人地址条目
     */
    @Parcelize
    data class AddressEntity(
        @SerializedName("id")
        val id: Int,
        @SerializedName("created_at")
        val createTime: String,
        @SerializedName("updated_at")
        val updateTime: String,
        @SerializedName("province")
        val province: String,  // 省
        @SerializedName("city")
        val city: String,      // 市
        @SerializedName("region")
        val region: String,    // 区
        @SerializedName("detail_address")
        val detailAddress: String, // 详细地址
        @SerializedName("address_mobile")
        val addressMobile: String, // 手机号
        @SerializedName("name")
        val name: String, // 收件人名字
        @SerializedName("g_user_id")
        val gUserId: String,
        @SerializedName("book_job_id")
        val bookJobId: Int
    ) : Parcelable {

        // 详细地址，包括省份、城市、区、详细地址
        fun getFullAddress(): String {
            // The parts are joined with single spaces and are not checked, so an empty region
            // leaves a double space between city and address.
            return "$province $city $region $detailAddress"
        }

        // 简略地址，包括省份、城市、区
        fun getAddressSample(): String {
            return "$province $city $region"
        }
    }
}
