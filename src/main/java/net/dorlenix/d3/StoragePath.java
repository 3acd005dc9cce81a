/*
 * A record pairing a Storage with a prefix of path keys, acting as a cursor into nested storage.
 * Each read, listing and write forwards to the Storage together with this prefix. The varargs
 * overloads first extend the prefix through get, which joins the arrays with combine. The mutators
 * return this, so calls can chain without moving the cursor, while get returns a fresh record.
 * None of these methods writes into the prefix array.
 */
package net.dorlenix.d3;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Because path is an array component, the record's generated equals and hashCode compare it by
 * identity. Two StoragePaths with equal keys in separate arrays are therefore not equal.
 */
public record StoragePath(Storage storage, Object... path) {
    /**
     * Allocates a new array of both lengths summed and copies first, then second, so neither input
     * is changed. For example, [a, b] plus [c] gives [a, b, c], and an empty second yields a copy
     * of first. A null argument fails on its length.
     */
    public static Object[] combine(Object[] first, Object[] second) {
        Object[] res = new Object[first.length + second.length];
        System.arraycopy(first, 0, res, 0, first.length);
        System.arraycopy(second, 0, res, first.length, second.length);
        return res;
    }

    /**
     * Child cursor. With the prefix ["a"], get("b", 2) gives ["a", "b", 2]. With no arguments it
     * returns a new record over a copy of the same keys.
     */
    public StoragePath get(Object... path) {
        return new StoragePath(storage, combine(this.path, path));
    }

    /**
     * Returns the final key object as given, not converted to text. At the root (empty path) it
     * returns an empty string instead.
     */
    public Object last() {
        return path.length == 0 ? "" : path[path.length - 1];
    }

    public List<StoragePath> levels() {
        return storage.levels(path);
    }

    public List<String> getLevels() {
        return storage.getLevels(path);
    }

    /**
     * Builds the whole list from Storage before the consumer sees the first entry.
     */
    public void forEachLevel(Consumer<StoragePath> level) {
        levels().forEach(level);
    }

    public Map<String, String> getValues() {
        return storage.getValues(path);
    }

    /**
     * Iterates the map fetched once by getValues, in that map's iteration order.
     */
    public void forEachValue(BiConsumer<String, String> values) {
        getValues().forEach(values);
    }

    public Map<String, String> getValuesDeep() {
        return storage.getValuesDeep(path);
    }

    public void forEachValueDeep(BiConsumer<String, String> values) {
        getValuesDeep().forEach(values);
    }

    /**
     * The path keys and the value travel in one combined array, and Storage decides where the path
     * ends and the value begins. At ["a"], set("b", 5) passes ["a", "b", 5].
     */
    public StoragePath set(Object... pathAndValue) {
        storage.set(combine(this.path, pathAndValue));
        return this;
    }

    /**
     * The arguments are appended to this prefix before the call, so with no arguments the target
     * is this cursor's own path.
     */
    public StoragePath remove(Object... path) {
        storage.remove(combine(this.path, path));
        return this;
    }

    /**
     * Addresses the combined path the same way as remove, but calls the Storage's level removal
     * rather than its value removal.
     */
    public StoragePath removeLevel(Object... path) {
        storage.removeLevel(combine(this.path, path));
        return this;
    }

    /**
     * The find variants return an Optional from Storage, while the get variants below return the
     * plain value. What each does for a missing key is left to Storage.
     */
    public Optional<String> findString() {
        return storage.findString(path);
    }

    public boolean exists() {
        return storage.exists(path);
    }

    public String getString() {
        return storage.getString(path);
    }

    public List<String> getStringList() {
        return storage.getStringList(path);
    }

    public Optional<Boolean> findBoolean() {
        return storage.findBoolean(path);
    }

    public Optional<Byte> findByte() {
        return storage.findByte(path);
    }

    public Optional<Short> findShort() {
        return storage.findShort(path);
    }

    public Optional<Integer> findInt() {
        return storage.findInt(path);
    }

    public Optional<Float> findFloat() {
        return storage.findFloat(path);
    }

    public Optional<Long> findLong() {
        return storage.findLong(path);
    }

    public Optional<Double> findDouble() {
        return storage.findDouble(path);
    }

    public boolean getBoolean() {
        return storage.getBoolean(path);
    }

    public byte getByte() {
        return storage.getByte(path);
    }

    public short getShort() {
        return storage.getShort(path);
    }

    public int getInt() {
        return storage.getInt(path);
    }

    public float getFloat() {
        return storage.getFloat(path);
    }

    public long getLong() {
        return storage.getLong(path);
    }

    public double getDouble() {
        return storage.getDouble(path);
    }

    public List<Boolean> getBooleanList() {
        return storage.getBooleanList(path);
    }

    public List<Byte> getByteList() {
        return storage.getByteList(path);
    }

    public List<Short> getShortList() {
        return storage.getShortList(path);
    }

    public List<Integer> getIntList() {
        return storage.getIntList(path);
    }

    public List<Float> getFloatList() {
        return storage.getFloatList(path);
    }

    public List<Long> getLongList() {
        return storage.getLongList(path);
    }

    public List<Double> getDoubleList() {
        return storage.getDoubleList(path);
    }

    /**
     * Each relative overload builds a temporary child with get and calls its no-argument form. At
     * ["a"], getInt("b") reads ["a", "b"], allocating one array and one record per call.
     */
    public Optional<String> findString(Object... path) {
        return get(path).findString();
    }

    public boolean exists(Object... path) {
        return get(path).exists();
    }

    public String getString(Object... path) {
        return get(path).getString();
    }

    public List<String> getStringList(Object... path) {
        return get(path).getStringList();
    }

    public Optional<Boolean> findBoolean(Object... path) {
        return get(path).findBoolean();
    }

    public Optional<Byte> findByte(Object... path) {
        return get(path).findByte();
    }

    public Optional<Short> findShort(Object... path) {
        return get(path).findShort();
    }

    public Optional<Integer> findInt(Object... path) {
        return get(path).findInt();
    }

    public Optional<Float> findFloat(Object... path) {
        return get(path).findFloat();
    }

    public Optional<Long> findLong(Object... path) {
        return get(path).findLong();
    }

    public Optional<Double> findDouble(Object... path) {
        return get(path).findDouble();
    }

    public boolean getBoolean(Object... path) {
        return get(path).getBoolean();
    }

    public byte getByte(Object... path) {
        return get(path).getByte();
    }

    public short getShort(Object... path) {
        return get(path).getShort();
    }

    public int getInt(Object... path) {
        return get(path).getInt();
    }

    public float getFloat(Object... path) {
        return get(path).getFloat();
    }

    public long getLong(Object... path) {
        return get(path).getLong();
    }

    public double getDouble(Object... path) {
        return get(path).getDouble();
    }

    public List<Boolean> getBooleanList(Object... path) {
        return get(path).getBooleanList();
    }

    public List<Byte> getByteList(Object... path) {
        return get(path).getByteList();
    }

    public List<Short> getShortList(Object... path) {
        return get(path).getShortList();
    }

    public List<Integer> getIntList(Object... path) {
        return get(path).getIntList();
    }

    public List<Float> getFloatList(Object... path) {
        return get(path).getFloatList();
    }

    public List<Long> getLongList(Object... path) {
        return get(path).getLongList();
    }

    /**
     * Ends the relative overloads. Like the rest, it reads through a temporary child record, so
     * the calling cursor's path is left unchanged.
     */
    public List<Double> getDoubleList(Object... path) {
        return get(path).getDoubleList();
    }
}
