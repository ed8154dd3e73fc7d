/*
 * Stand-in for Bracer (zlc.season.bracer), which no registry here serves: properties kept in an
 * Activity's intent extras or a Fragment's arguments under the property's name, so they can be set
 * on an instance that has not started yet and read back once it runs. Values that a Bundle holds
 * as they are (text, numbers, booleans, Parcelables) go in directly, any other as Gson JSON.
 */
package zlc.season.bracer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> mutableParams(): ReadWriteProperty<Any, T> = ParamsDelegate(typeOf<T>().javaType)

/** Starts this (not yet started) Activity with the params set on it. */
fun Activity.start(context: Context) {
    val intent = Intent(context, javaClass)
    this.intent?.extras?.let { intent.putExtras(it) }
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

class ParamsDelegate<T>(private val type: Type) : ReadWriteProperty<Any, T> {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        val value = when (thisRef) {
            is Activity -> thisRef.intent?.extras?.get(property.name)
            is Fragment -> thisRef.arguments?.get(property.name)
            else -> error("params live on an Activity or a Fragment")
        }
        return (if (value is String && type != String::class.java) gson.fromJson(value, type) else value) as T
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val bundle = when (value) {
            null, is String, is Number, is Boolean, is Char, is Parcelable -> bundleOf(property.name to value)
            else -> bundleOf(property.name to gson.toJson(value, type))
        }
        when (thisRef) {
            is Activity -> (thisRef.intent ?: Intent().also { thisRef.intent = it }).putExtras(bundle)
            is Fragment -> (thisRef.arguments ?: Bundle().also { thisRef.arguments = it }).putAll(bundle)
            else -> error("params live on an Activity or a Fragment")
        }
    }

    private companion object {
        val gson = Gson()
    }
}
