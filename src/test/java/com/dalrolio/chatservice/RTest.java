/*
 * Checks the generated R class by reflection. The first test requires every id in each nested type
 * except styleable to carry package byte 0x7f, one type byte shared by all its ids and by no other
 * type, and no repeated id, with no type empty and exactly the listed type names present. The
 * second requires each int[] set in styleable to have one int index field per entry, pointing at
 * that attr's id.
 */
package com.dalrolio.chatservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

    /**
     * Compared as a set, so order does not matter.
     */
    private static final List<String> TYPES = Arrays.asList("anim", "attr", "color", "dimen", "drawable", "id",
            "integer", "layout", "menu", "plurals", "string", "style");

    @Test
    public void eachTypeHoldsUniqueIdsUnderATypeByteOfItsOwn() throws Exception {
        // Records which type claimed each type byte first, so a second claimant is caught.
        Map<Integer, String> typeOfByte = new HashMap<>();
        Set<String> types = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            types.add(type.getSimpleName());
            Set<Integer> ids = new HashSet<>();
            Integer typeByte = null;
            for (Field field : type.getFields()) {
                String where = "R." + type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                // Ids read as 0xPPTTEEEE: 0x7f030002 has package 0x7f and type byte 0x03.
                assertEquals(where + " package", 0x7f, id >>> 24);
                if (typeByte == null) {
                    // The first field fixes the type byte that every later field of the type must
                    // match.
                    typeByte = (id >>> 16) & 0xff;
                    // put returns the earlier owner, or null when the byte is new.
                    String other = typeOfByte.put(typeByte, type.getSimpleName());
                    assertTrue(where + " shares its type byte with R." + other, other == null);
                }
                assertEquals(where + " type byte", (int) typeByte, (id >>> 16) & 0xff);
                assertTrue(where + " repeats an id", ids.add(id));
            }
            assertFalse("R." + type.getSimpleName() + " is empty", ids.isEmpty());
        }
        assertEquals(new HashSet<>(TYPES), types);
    }

    @Test
    public void eachStyleableIndexPicksItsAttrOutOfItsSet() throws Exception {
        int sets = 0;
        for (Field set : R.styleable.class.getFields()) {
            // Int index fields are skipped here; only arrays count as sets.
            if (set.getType() != int[].class) {
                continue;
            }
            sets++;
            int[] attrs = (int[]) set.get(null);
            String prefix = set.getName() + "_";
            int indexes = 0;
            for (Field index : R.styleable.class.getFields()) {
                if (index.getType() == int.class && index.getName().startsWith(prefix)) {
                    // The index field name is set name, underscore, attr name.
                    String attr = index.getName().substring(prefix.length());
                    int i = index.getInt(null);
                    assertTrue(index.getName() + " is out of its set", i >= 0 && i < attrs.length);
                    // getField throws when no such attr exists, which fails the test.
                    assertEquals(index.getName(), R.attr.class.getField(attr).getInt(null), attrs[i]);
                    indexes++;
                }
            }
            // Index field count must equal the array length.
            assertEquals("R.styleable." + set.getName() + " entries", indexes, attrs.length);
        }
        assertEquals(2, sets);
    }
}
