/*
 * Checks StoragePath over a fresh Storage under the root segment: path building, chained writes
 * and removals, typed and list reads with their defaults, and ordered listings of levels and
 * values.
 */
package net.dorlenix.d3;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import org.junit.jupiter.api.Test;

class StoragePathTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty storage.
     */
    private final StoragePath root = new StoragePath(new Storage(), "root");

    @Test
    void buildsPaths() {
        assertArrayEquals(new Object[] {"a", "b", "c"}, StoragePath.combine(new Object[] {"a", "b"}, new Object[] {"c"}));
        StoragePath child = root.get("a", 1);
        assertArrayEquals(new Object[] {"root", "a", 1}, child.path());
        assertArrayEquals(new Object[] {"root"}, root.path());
        assertEquals(1, child.last());
        assertEquals("", new StoragePath(null).last());
    }

    @Test
    void writesChained() {
        // Trace: x and y are set under a, and z under b. Then x goes as a value and b as a level.
        // remove on level a and removeLevel on value y do nothing, so a and a.y remain.
        root.set("a", "x", 1).set("a", "y", 2).set("b", "z", 3).remove("a", "x").removeLevel("b").remove("a").removeLevel("a", "y");
        assertFalse(root.exists("a", "x"));
        assertFalse(root.exists("b"));
        assertTrue(root.exists("a"));
        assertTrue(root.exists("a", "y"));
    }

    @Test
    void readsTyped() {
        root.set("a", "b", 42);
        assertEquals(42, root.get("a", "b").getInt());
        assertEquals(42, root.getInt("a", "b"));
        assertEquals(Optional.of(42L), root.findLong("a", "b"));
        // a holds a level, not a String, so it reads as empty.
        assertEquals(Optional.empty(), root.findString("a"));
        assertEquals(0, root.getInt("none"));
        assertNull(root.getString("none"));
        assertFalse(root.getBoolean("none"));
    }

    @Test
    void readsLists() {
        root.set("list", List.of(1.5, 2));
        // The list is stored as 1.5 and 2 on two lines, and each line is read back as a double.
        assertEquals(List.of(1.5, 2.0), root.getDoubleList("list"));
        assertEquals(List.of(), root.getIntList("none"));
    }

    @Test
    void listsLevels() {
        // value is a String, so it is left out of the levels, which keep write order, b then a.
        root.set("b", "v", 1).set("a", "v", 2).set("value", 3);
        assertEquals(List.of("b", "a"), root.getLevels());
        assertEquals(List.of(1, 2), root.levels().stream().map(level -> level.getInt("v")).toList());
        List<Object> names = new ArrayList<>();
        root.forEachLevel(level -> names.add(level.last()));
        assertEquals(List.of("b", "a"), names);
    }

    @Test
    void listsValues() {
        root.set("x", 1).set("a", "b", "y", 2).set("a", "z", 3);
        assertEquals(Map.of("x", "1"), root.getValues());
        assertEquals(List.of("x", "a.z", "a.b.y"), List.copyOf(root.getValuesDeep().keySet()));
        Map<String, String> seen = new LinkedHashMap<>();
        root.forEachValueDeep(seen::put);
        assertEquals(Map.of("x", "1", "a.z", "3", "a.b.y", "2"), seen);
    }

    @Test
    void nonNumberThrows() {
        root.set("a", "text");
        // Unparsable text throws rather than falling back to zero.
        assertThrows(NumberFormatException.class, () -> root.getInt("a"));
    }
}
