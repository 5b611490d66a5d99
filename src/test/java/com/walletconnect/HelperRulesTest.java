/*
 * Checks the small text, list, JSON and avatar helpers as plain JUnit tests with no Android
 * runtime.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;

/** The list, JSON and avatar rules the screens build their texts and requests on. */
public class HelperRulesTest {

    @Test
    public void recipientListsSplitAndJoinOnTheSeparator() {
        // Red-packet recipients are typed as "a; b;;" and shown again joined with ";\n".
        assertEquals(Arrays.asList("0xa", "0xb"), TextListUtils.split(" 0xa; 0xb;; ", ";"));
        // split trims each piece and drops empty ones, so the trailing ";;" and the spaces leave
        // two addresses; join puts the separator only between items.
        assertEquals("0xa;\n0xb", TextListUtils.join(Arrays.asList("0xa", "0xb"), ";\n"));
        assertTrue(ListUtils.isEmpty(null));
        assertTrue(ListUtils.isEmpty(Collections.emptyList()));
        assertTrue(ListUtils.isNotEmpty(Collections.singletonList("x")));
        // contains matches without regard to letter case, and a null list counts as empty and
        // contains nothing.
        assertTrue(ListUtils.contains(Arrays.asList("0xAbC"), "0xabc"));
        assertFalse(ListUtils.contains(null, "0xabc"));
    }

    @Test
    public void jsonObjectReadsNumbersFromTextAndNestedObjects() {
        JsonFieldMap object = new JsonFieldMap();
        // type is stored as text but read as an int, the double time comes back as a Long, and the
        // nested plain Map is read as a JSON object.
        object.put("type", "3");
        object.put("time", 1700000000000.0);
        object.put("wallet", Collections.singletonMap("address", "0xabc"));
        assertEquals(3, object.getIntValue("type"));
        assertEquals(Long.valueOf(1700000000000L), object.getLong("time"));
        assertEquals("0xabc", object.getJSONObject("wallet").getString("address"));
        // A missing key reads as 0 from getIntValue but as null from getLong.
        assertEquals(0, object.getIntValue("missing"));
        assertNull(object.getLong("missing"));
    }

    @Test
    public void objectsBecomeMapsOfTheirFields() {
        Map<String, Object> map = GsonJson.toFieldMap(Collections.singletonMap("deviceId", "d1"));
        assertEquals("d1", map.get("deviceId"));
        assertEquals("{\"a\":\"b\"}", JsonConverter.toJson(Collections.singletonMap("a", "b")));
    }

    @Test
    public void avatarLetterIsTheFirstCharacterOfTheName() {
        assertEquals("B", AvatarInitial.firstLetter(" Bob").toUpperCase());
        // The surrogate-pair emoji is expected to come back whole as the first character; blank or
        // null names give an empty string.
        assertEquals("\uD83D\uDE00", AvatarInitial.firstLetter("\uD83D\uDE00 wallet"));
        assertEquals("", AvatarInitial.firstLetter("  "));
        assertEquals("", AvatarInitial.firstLetter(null));
    }
}
