/*
 * Stand-in for RxHttp's ParameterizedTypeImpl: builds generic types at run time, nesting each
 * further argument inside the one before, so get(A, B, C) is A<B<C>>.
 * RxHttp (com.github.liujingxing.rxhttp) is served by no registry here.
 */
package rxhttp.wrapper.entity

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl private constructor(
    private val rawType: Type,
    private val actualTypeArguments: Array<Type>
) : ParameterizedType {
    override fun getRawType(): Type = rawType
    override fun getActualTypeArguments(): Array<Type> = actualTypeArguments.clone()
    override fun getOwnerType(): Type? = null

    override fun equals(other: Any?): Boolean = other is ParameterizedType && other.ownerType == null &&
        rawType == other.rawType && actualTypeArguments.contentEquals(other.actualTypeArguments)

    override fun hashCode(): Int = rawType.hashCode() xor actualTypeArguments.contentHashCode()

    override fun toString(): String = actualTypeArguments.joinToString(", ", "${rawType.typeName}<", ">") { it.typeName }

    companion object {
        @JvmStatic
        fun get(rawType: Type, vararg types: Type): ParameterizedType {
            val argument = if (types.size == 1) types[0] else get(types[0], *types.copyOfRange(1, types.size))
            return ParameterizedTypeImpl(rawType, arrayOf(argument))
        }
    }
}
