package com.unity3d.player;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 *
 * 汇聚了一些基本的方法
 *
 */

public class SPUtils
{

    /**
     * Wraps one preferences file, with one editor shared by every write.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * 构造方法 保存数据的存放位置
     *
     */
    public SPUtils(Context context, String spName)
    {
        sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        editor = sp.edit();
        // Applies an empty edit, so constructing writes nothing.
        editor.apply();
    }

    public void put(String k, String v)
    {
        // apply() writes to disk asynchronously; the in-memory value is visible to reads at once.
        editor.putString(k, v).apply();
    }

    public String getString(String k)
    {
        return getString(k, null);
    }

    public String getString(String k, String d)
    {
        return sp.getString(k, d);
    }

    public void put(String k, int v)
    {
        editor.putInt(k, v).apply();
    }

    public int getInt(String k)
    {
        // Default -1, so a stored -1 cannot be told apart from a missing key; getLong and getFloat
        // work the same way.
        return getInt(k, -1);
    }

    public int getInt(String k, int v)
    {
        return sp.getInt(k, v);
    }

    public void put(String k, long v)
    {
        editor.putLong(k, v).apply();
    }

    public long getLong(String k)
    {
        return getLong(k, -1L);
    }

    public long getLong(String k, long v)
    {
        return sp.getLong(k, v);
    }

    public void put(String k, float v)
    {
        editor.putFloat(k, v).apply();
    }

    public float getFloat(String k)
    {
        return getFloat(k, -1f);
    }

    public float getFloat(String k, float v)
    {
        return sp.getFloat(k, v);
    }

    public void put(String k, boolean v)
    {
        editor.putBoolean(k, v).apply();
    }

    public boolean getBoolean(String k)
    {
        return getBoolean(k, false);
    }

    public boolean getBoolean(String k, boolean v)
    {
        return sp.getBoolean(k, v);
    }

    public Map<String, ?> getAll()
    {
        return sp.getAll();
    }

    public void remove(String k)
    {
        editor.remove(k).apply();
    }

    public boolean contains(String k)
    {
        return sp.contains(k);
    }

    public void clear()
    {
        editor.clear().apply();
    }

}
