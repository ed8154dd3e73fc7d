/*
 * Stand-in for MMKV (com.tencent:mmkv): its native library cannot load on the JVM, so the members
 * the app calls are kept here on Android's SharedPreferences, one file per id, and survive a
 * restart of the app. Each call finds its file through the context last given to initialize.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.HashSet;
import java.util.Set;

public class MMKV {
    private static Context appContext;
    private final String name;

    private MMKV(String name) {
        this.name = name;
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV("mmkv_" + mmapID);
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    private SharedPreferences preferences() {
        return appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean encode(String key, String value) {
        return preferences().edit().putString(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return preferences().edit().putInt(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return preferences().edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return preferences().edit().putFloat(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return preferences().edit().putLong(key, value).commit();
    }

    public boolean encode(String key, double value) {
        return preferences().edit().putLong(key, Double.doubleToRawLongBits(value)).commit();
    }

    public boolean encode(String key, byte[] value) {
        return encode(key, value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public boolean encode(String key, Set<String> value) {
        return preferences().edit().putStringSet(key, value).commit();
    }

    public boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            // A null value throws here, where MMKV's own encode accepts null for a Parcelable.
            value.writeToParcel(parcel, 0);
            return encode(key, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    public String decodeString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    /**
     * Reading a key with a getter of another type than the one it was written with throws
     * ClassCastException from SharedPreferences, where MMKV, which keeps no type with a value,
     * does not throw.
     */
    public int decodeInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public float decodeFloat(String key, float defaultValue) {
        return preferences().getFloat(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public double decodeDouble(String key, double defaultValue) {
        return preferences().contains(key) ? Double.longBitsToDouble(preferences().getLong(key, 0)) : defaultValue;
    }

    public byte[] decodeBytes(String key) {
        String value = preferences().getString(key, null);
        return value == null ? null : Base64.decode(value, Base64.NO_WRAP);
    }

    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Set<String> value = preferences().getStringSet(key, null);
        return value == null ? defaultValue : new HashSet<>(value);
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        byte[] bytes = decodeBytes(key);
        if (bytes == null || tClass == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public void removeValueForKey(String key) {
        preferences().edit().remove(key).commit();
    }

    public void clearAll() {
        preferences().edit().clear().commit();
    }
}
