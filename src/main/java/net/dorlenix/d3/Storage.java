/*
 * Keeps strings in a tree of insertion-ordered maps, where each level maps a key to a String or to
 * another level. Every read and write finds its parent map through level, which creates missing
 * maps only for set. Reads of a missing path get a detached empty map, so they give empty results
 * instead of failing. Typed getters parse the stored String on each call.
 */
package net.dorlenix.d3;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * A tree of values in memory: a level maps keys to values or to further levels. A path segment is
 * a key by its String.valueOf form.
 */
public class Storage {
    private final Map<String, Object> root = new LinkedHashMap<>();

    /**
     * Walks the first length segments of path to the level there, making missing levels when make
     * is set; without it, a missing level reads as an empty one.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> level(Object[] path, int length, boolean make) {
        // Without make, the loop stops early at a missing key or a String, and the final check
        // then returns a fresh map that is not linked to the tree.
        Object level = root;
        for (int i = 0; i < length && level instanceof Map; i++) {
            Map<String, Object> map = (Map<String, Object>) level;
            String key = String.valueOf(path[i]);
            // With make, compute replaces a String met on the way with a new level, so setting a,
            // b over a value at a drops that value.
            level = make ? map.compute(key, (k, v) -> v instanceof Map ? v : new LinkedHashMap<>()) : map.get(key);
        }
        return level instanceof Map ? (Map<String, Object>) level : new LinkedHashMap<>();
    }

    private Object node(Object[] path) {
        // An empty path names the root itself, so exists with no segments is always true.
        return path.length == 0 ? root : level(path, path.length - 1, false).get(String.valueOf(path[path.length - 1]));
    }

    public List<StoragePath> levels(Object... path) {
        return getLevels(path).stream().map(name -> new StoragePath(this, StoragePath.combine(path, new Object[] {name}))).toList();
    }

    public List<String> getLevels(Object... path) {
        return level(path, path.length, false).entrySet().stream().filter(e -> e.getValue() instanceof Map).map(Map.Entry::getKey).toList();
    }

    public Map<String, String> getValues(Object... path) {
        Map<String, String> values = new LinkedHashMap<>();
        level(path, path.length, false).forEach((key, value) -> {
            if (value instanceof String s) values.put(key, s);
        });
        return values;
    }

    public Map<String, String> getValuesDeep(Object... path) {
        Map<String, String> values = getValues(path);
        for (String name : getLevels(path)) {
            // Children are visited after the level's own values and get the level name and a dot
            // as prefix. So x, a.b.y and a.z come out in the order x, a.z, a.b.y.
            getValuesDeep(StoragePath.combine(path, new Object[] {name})).forEach((key, value) -> values.put(name + "." + key, value));
        }
        return values;
    }

    /**
     * The last argument is the value, kept as its String.valueOf; a Collection's items one a line.
     */
    public void set(Object... pathAndValue) {
        // Needs a key and a value at least, since fewer arguments make an index negative and throw
        // ArrayIndexOutOfBoundsException. put replaces whatever the key held, a whole level
        // included.
        int last = pathAndValue.length - 1;
        Object value = pathAndValue[last];
        level(pathAndValue, last - 1, true).put(String.valueOf(pathAndValue[last - 1]), value instanceof Collection<?> items
                ? items.stream().map(String::valueOf).collect(Collectors.joining("\n")) : String.valueOf(value));
    }

    public void remove(Object... path) {
        // Returning null from computeIfPresent deletes the entry, so only a String is removed and
        // a level of that name stays. removeLevel below does the reverse.
        level(path, path.length - 1, false).computeIfPresent(String.valueOf(path[path.length - 1]), (k, v) -> v instanceof Map ? v : null);
    }

    public void removeLevel(Object... path) {
        level(path, path.length - 1, false).computeIfPresent(String.valueOf(path[path.length - 1]), (k, v) -> v instanceof Map ? null : v);
    }

    public Optional<String> findString(Object... path) {
        // Only a String counts, so a level or a missing key gives empty, and every typed reader
        // builds on this.
        return node(path) instanceof String s ? Optional.of(s) : Optional.empty();
    }

    public boolean exists(Object... path) {
        return node(path) != null;
    }

    public String getString(Object... path) {
        return findString(path).orElse(null);
    }

    public List<String> getStringList(Object... path) {
        // String.lines splits on any line break and drops a final empty line, so 1, a break, 2, a
        // break reads as two items.
        return findString(path).map(s -> s.lines().toList()).orElse(List.of());
    }

    public Optional<Boolean> findBoolean(Object... path) {
        // Boolean.valueOf never throws: true in any letter case gives true, and anything else
        // gives false.
        return findString(path).map(Boolean::valueOf);
    }

    public Optional<Byte> findByte(Object... path) {
        // The wrapper valueOf methods throw NumberFormatException on text or out-of-range numbers,
        // such as 300 for a byte. Only an absent value becomes empty.
        return findString(path).map(Byte::valueOf);
    }

    public Optional<Short> findShort(Object... path) {
        return findString(path).map(Short::valueOf);
    }

    public Optional<Integer> findInt(Object... path) {
        return findString(path).map(Integer::valueOf);
    }

    public Optional<Float> findFloat(Object... path) {
        return findString(path).map(Float::valueOf);
    }

    public Optional<Long> findLong(Object... path) {
        return findString(path).map(Long::valueOf);
    }

    public Optional<Double> findDouble(Object... path) {
        return findString(path).map(Double::valueOf);
    }

    public boolean getBoolean(Object... path) {
        // An absent value or a level becomes false, zero or null, but text that fails to parse
        // still throws.
        return findBoolean(path).orElse(false);
    }

    public byte getByte(Object... path) {
        return findByte(path).orElse((byte) 0);
    }

    public short getShort(Object... path) {
        return findShort(path).orElse((short) 0);
    }

    public int getInt(Object... path) {
        return findInt(path).orElse(0);
    }

    public float getFloat(Object... path) {
        return findFloat(path).orElse(0f);
    }

    public long getLong(Object... path) {
        return findLong(path).orElse(0L);
    }

    public double getDouble(Object... path) {
        return findDouble(path).orElse(0d);
    }

    public List<Boolean> getBooleanList(Object... path) {
        return getStringList(path).stream().map(Boolean::valueOf).toList();
    }

    public List<Byte> getByteList(Object... path) {
        return getStringList(path).stream().map(Byte::valueOf).toList();
    }

    public List<Short> getShortList(Object... path) {
        return getStringList(path).stream().map(Short::valueOf).toList();
    }

    public List<Integer> getIntList(Object... path) {
        // Each line is parsed on its own, so one bad line throws for the whole list.
        return getStringList(path).stream().map(Integer::valueOf).toList();
    }

    public List<Float> getFloatList(Object... path) {
        return getStringList(path).stream().map(Float::valueOf).toList();
    }

    public List<Long> getLongList(Object... path) {
        return getStringList(path).stream().map(Long::valueOf).toList();
    }

    public List<Double> getDoubleList(Object... path) {
        return getStringList(path).stream().map(Double::valueOf).toList();
    }
}
