/*
 * RxHttp parser that unwraps a CommonResponse envelope, returning its payload or throwing
 * NetException.
 */
package com.brateren.library_common.net

import com.blankj.utilcode.util.LogUtils
import com.brateren.library_base.net.NetException
import okhttp3.Response
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.Converter
import java.io.IOException
import java.lang.reflect.Type

open class CommonResponseParser<T> : TypeParser<T> {

    protected constructor() : super()
    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: Response): T {
        // Wraps the type arguments captured by TypeParser in CommonResponse, so Converter decodes
        // the whole envelope.
        val type: Type = ParameterizedTypeImpl.get(CommonResponse::class.java, *types)
        val data: CommonResponse<T> = Converter.convert(response, type)
        val t = data.data
        // A non-zero code and a null payload both fail, so this method never returns a null
        // payload.
        if (data.errorCode != 0 || t == null) {
            LogUtils.e(data)
            throw NetException(data.errorCode, data.errorMsg, data.serverTime)
        }
        return t
    }
}
