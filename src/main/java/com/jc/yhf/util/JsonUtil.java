/*
 * Wraps one shared Gson instance to turn JSON text into objects, typed lists or a single field of
 * a JSON object. Checked variants throw a NullPointerException when parsing yields null, and the
 * Rx wrappers run that parsing lazily at subscription, so parse failures reach subscribers as
 * onError. RxToObjectNoError swallows failures and completes without emitting.
 */
package com.jc.yhf.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.Observable;

/**
 * Gson 解析工具
 */
public class JsonUtil {

    /**
     * One Gson instance is reused by every method; Gson itself can be shared across threads.
     */
    private static final Gson GSON = new Gson();

    public static <T> T stringToObject(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> List<T> stringToList(String json, Class<T> clazz) {
        // getParameterized builds a List type with clazz as its element type at runtime, so
        // elements come back as clazz objects rather than generic maps.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static <T> T analysisJson(String json, Class<T> clazz) {
        // Same as stringToObject.
        return GSON.fromJson(json, clazz);
    }

    public static <T> T analysisJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * 取出 json 对象中 key 对应的值并按 type 解析，没有该字段时返回 null
     */
    @SuppressWarnings("unchecked")
    public static <T> T analysisJson(String json, Type type, String key) {
        // Throws if json is not a JSON object at its top level, since getAsJsonObject requires
        // one.
        JsonElement element = new JsonParser().parse(json).getAsJsonObject().get(key);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        // For a String target, an object or array value is returned as its JSON text, e.g. key
        // "data" in {"data":{"a":1}} gives {"a":1}; primitives go through Gson, so 5 becomes "5".
        if (type == String.class && !element.isJsonPrimitive()) {
            return (T) element.toString();
        }
        return GSON.fromJson(element, type);
    }

    /**
     * 解析失败或结果为空时抛出异常，不返回 null
     */
    public static <T> T Str2JsonBean(String json, Class<T> clazz) {
        // Gson returns null for empty input, so this check turns that case into an exception
        // instead of a null result.
        T t = GSON.fromJson(json, clazz);
        if (t == null) {
            throw new NullPointerException("json is empty");
        }
        return t;
    }

    public static <T> Observable<T> RxToObject(String json, Class<T> clazz) {
        // fromCallable defers parsing until subscription, and any exception thrown there is
        // delivered as onError.
        return Observable.fromCallable(() -> Str2JsonBean(json, clazz));
    }

    public static <T> Observable<List<T>> RxToList(String json, Class<T> clazz) {
        return Observable.fromCallable(() -> {
            List<T> list = stringToList(json, clazz);
            // An empty input yields a null list, reported as an error the same way as
            // Str2JsonBean.
            if (list == null) {
                throw new NullPointerException("json is empty");
            }
            return list;
        });
    }

    public static <T> Observable<T> RxAnalysisJson(String json, Class<T> clazz) {
        // Identical to RxToObject.
        return RxToObject(json, clazz);
    }

    /**
     * 解析失败时不发出错误，直接结束
     */
    public static <T> Observable<T> RxToObjectNoError(String json, Class<T> clazz) {
        return Observable.create(emitter -> {
            T t = null;
            try {
                // Any parsing exception is ignored, leaving t null.
                t = GSON.fromJson(json, clazz);
            } catch (Exception ignored) {
            }
            // A null result from empty input or a failed parse emits no item, only onComplete.
            if (t != null) {
                emitter.onNext(t);
            }
            emitter.onComplete();
        });
    }
}
