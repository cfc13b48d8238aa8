package com.tg.netprofit.util.json;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * json 解析工具
 */
public class JsonTools {
    private static final Gson gson = new Gson();

    public static <T> T parseModel(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * 空字符串或者 null 返回空列表
     */
    public static <T> List<T> parseJsonArray(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (json == null || json.length() == 0 || json.equals("null")) {
            return list;
        }
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
