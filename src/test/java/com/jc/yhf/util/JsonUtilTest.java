/*
 * Exercises JsonUtil's plain parsers (to a list, to a Gson Type, to the value under one key) and
 * its Rx wrappers, checking which inputs emit a value, which fail, and which just complete.
 */
package com.jc.yhf.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;

/**
 * JsonUtil's parse rules: lists, Type, key lookup, and the Rx forms.
 */
public class JsonUtilTest {

    /**
     * Gson fills these package-private fields by name; a missing key leaves the field at its Java
     * default.
     */
    static class Item {
        String name;
        int count;
    }

    @Test
    public void parsesListsTypesAndKeys() {
        List<Item> items = JsonUtil.stringToList("[{\"name\":\"a\",\"count\":2},{\"name\":\"b\"}]", Item.class);
        assertEquals(2, items.size());
        assertEquals("a", items.get(0).name);
        assertEquals(2, items.get(0).count);

        List<String> urls = JsonUtil.analysisJson("[\"x\",\"y\"]", new TypeToken<List<String>>() {}.getType());
        assertEquals("y", urls.get(1));

        // With a String type, a JSON string under the key comes back as its plain value, without
        // quotes.
        String type = JsonUtil.analysisJson("{\"type\":\"101\"}", new TypeToken<String>() {}.getType(), "type");
        assertEquals("101", type);
        // An object under the key is handed back as its JSON text, ready to parse again.
        String extras = JsonUtil.analysisJson("{\"extras\":{\"type\":\"2\"}}", String.class, "extras");
        assertEquals("{\"type\":\"2\"}", extras);
        // An absent key and a JSON null under it both give null.
        assertNull(JsonUtil.analysisJson("{\"other\":1}", String.class, "extras"));
        assertNull(JsonUtil.analysisJson("{\"extras\":null}", String.class, "extras"));
    }

    @Test
    public void rxFormsEmitOrFail() {
        JsonUtil.RxToObject("{\"name\":\"a\"}", Item.class).test().assertValue(i -> "a".equals(i.name)).assertComplete();
        JsonUtil.RxToList("[{\"name\":\"a\"}]", Item.class).test().assertValue(l -> l.size() == 1);
        // Unparsable text ends the stream with an error and no value; empty text fails too, with
        // NullPointerException.
        JsonUtil.RxToObject("not json", Item.class).test().assertNoValues().assertError(Exception.class);
        JsonUtil.RxToObject("", Item.class).test().assertNoValues().assertError(NullPointerException.class);
    }

    @Test
    public void rxToObjectNoErrorNeverErrs() {
        JsonUtil.RxToObjectNoError("{\"count\":3}", Item.class).test().assertValue(i -> i.count == 3).assertComplete();
        // The NoError form treats bad, empty and null input alike: no value, no error, just
        // completion.
        JsonUtil.RxToObjectNoError("not json", Item.class).test().assertNoValues().assertNoErrors().assertComplete();
        JsonUtil.RxToObjectNoError("", Item.class).test().assertNoValues().assertNoErrors().assertComplete();
        JsonUtil.RxToObjectNoError(null, Item.class).test().assertNoValues().assertNoErrors().assertComplete();
    }
}
