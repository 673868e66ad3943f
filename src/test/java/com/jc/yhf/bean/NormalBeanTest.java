/*
 * Parses sample replies through JsonUtil into NormalBean and checks getData for array, object,
 * string, missing and null data.
 */
package com.jc.yhf.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jc.yhf.util.JsonUtil;

import org.junit.Test;

/**
 * NormalBean.getData is the JSON text of "data", which callers parse again.
 */
public class NormalBeanTest {

    private static String data(String json) {
        return JsonUtil.stringToObject(json, NormalBean.class).getData();
    }

    @Test
    public void dataIsTheRawJsonText() {
        assertEquals("[{\"id\":1},{\"id\":2}]", data("{\"code\":1,\"data\":[{\"id\":1},{\"id\":2}]}"));
        assertEquals("{\"a\":\"b\",\"n\":2}", data("{\"success\":true,\"data\":{\"a\":\"b\",\"n\":2}}"));
        // A string value comes back as its content, without JSON quotes, unlike arrays and
        // objects.
        assertEquals("修改成功", data("{\"code\":1,\"data\":\"修改成功\"}"));
        assertNull(data("{\"code\":1}"));
        assertNull(data("{\"code\":1,\"data\":null}"));
    }
}
