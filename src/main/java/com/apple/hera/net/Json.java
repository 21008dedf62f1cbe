package com.apple.hera.net;

import com.alibaba.fastjson.JSON;

/**
 * JSON text to and from beans (fastjson: beans need a no-arg constructor and get/set pairs).
 */
public class Json {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T toObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
