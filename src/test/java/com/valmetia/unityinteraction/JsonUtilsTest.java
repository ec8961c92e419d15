/*
 * Checks JsonUtils through its results alone. parse and parseObject give each JSON value as its
 * text, or as null for a JSON null. An input cut off partway keeps the pairs read before the
 * break, and empty input gives an empty map. mapHash with a key but no value gives null.
 */
package com.valmetia.unityinteraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valmetia.unityinteraction.tools.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void parseGivesEveryValueAsTextOrNullAndKeepsWhatPrecedesMalformedJson() {
        Map<String, String> expected = new HashMap<>();
        expected.put("s", "a");
        expected.put("n", "12");
        expected.put("b", "true");
        assertEquals(expected, JsonUtils.parse("{\"s\":\"a\",\"n\":12,\"b\":true}"));
        // parseObject also gives Strings here: 12 becomes "12" and true becomes "true", or the
        // comparison with the text-only map would fail.
        assertEquals(new HashMap<String, Object>(expected), JsonUtils.parseObject("{\"s\":\"a\",\"n\":12,\"b\":true}"));

        // A JSON null stays in the map as a key mapped to null, because HashMap equality needs the
        // key b to be present.
        expected.put("b", null);
        assertEquals(expected, JsonUtils.parse("{\"s\":\"a\",\"n\":12,\"b\":null}"));
        assertEquals(new HashMap<String, Object>(expected), JsonUtils.parseObject("{\"s\":\"a\",\"n\":12,\"b\":null}"));

        expected.remove("b");
        // The input ends right after the key b, so only s and n survive.
        assertEquals(expected, JsonUtils.parse("{\"s\":\"a\",\"n\":12,\"b\":"));
        assertEquals(new HashMap<String, String>(), JsonUtils.parse(""));
    }

    @Test
    public void mapHashWithAKeyAndNoValueGivesNull() {
        assertNull(JsonUtils.mapHash("token"));
    }
}
