/*
 * Stand-in for RxHttp's TypeParser: a parser that knows the type it produces, either given or read
 * from the subclass's type argument.
 * RxHttp (com.github.liujingxing.rxhttp) is served by no registry here.
 */
package rxhttp.wrapper.parse

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class TypeParser<T> : Parser<T> {
    @JvmField
    protected val types: Array<Type>

    protected constructor() {
        val superclass = javaClass.genericSuperclass as ParameterizedType
        types = arrayOf(superclass.actualTypeArguments[0])
    }

    constructor(type: Type) {
        types = arrayOf(type)
    }
}
