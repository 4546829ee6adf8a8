package net.dalsavik.core.playerdata;

import net.minecraft.class_2487;

/**
 * One named store of a player's values ("dalsavik_magic", ...), backed by an NBT compound. Every
 * getter takes the value to return when the key is missing. Changes are live: the compound handed
 * out is the one that is saved and synced.
 */
public class PlayerDataCompound {
    private final class_2487 nbt;

    public PlayerDataCompound() {
        this(new class_2487());
    }

    public PlayerDataCompound(class_2487 nbt) {
        this.nbt = nbt;
    }

    /** The backing compound itself (not a copy). */
    public class_2487 toNbt() {
        return nbt;
    }

    public boolean contains(String key) {
        return nbt.method_10545(key);
    }

    public float getFloat(String key, float defaultValue) {
        // 99 matches any numeric tag, so an int stored under the key still reads as a float.
        return nbt.method_10573(key, 99) ? nbt.method_10583(key) : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        return nbt.method_10573(key, 99) ? nbt.method_10550(key) : defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        return nbt.method_10573(key, 99) ? nbt.method_10537(key) : defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return nbt.method_10573(key, 99) ? nbt.method_10577(key) : defaultValue;
    }

    public String getString(String key, String defaultValue) {
        return nbt.method_10573(key, 8) ? nbt.method_10558(key) : defaultValue;
    }

    /** The nested compound stored under the key (live), or a new empty one that is not stored. */
    public class_2487 getCompound(String key) {
        return nbt.method_10562(key);
    }

    public void putFloat(String key, float value) {
        nbt.method_10548(key, value);
    }

    public void putInt(String key, int value) {
        nbt.method_10569(key, value);
    }

    public void putLong(String key, long value) {
        nbt.method_10544(key, value);
    }

    public void putBoolean(String key, boolean value) {
        nbt.method_10556(key, value);
    }

    public void putString(String key, String value) {
        nbt.method_10582(key, value);
    }

    /** Stores the compound itself under the key; an item's NBT put here is saved and synced whole. */
    public void putCompound(String key, class_2487 value) {
        nbt.method_10566(key, value);
    }
}
