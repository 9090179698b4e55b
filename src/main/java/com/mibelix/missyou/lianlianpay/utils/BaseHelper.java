/*
 * Helpers for building payment requests: parsing JSON text without throwing, serializing an order
 * with Gson, building the sorted string to be signed, and showing a one-button dialog.
 */
package com.mibelix.missyou.lianlianpay.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * 连连支付辅助：JSON转换、参数排序、提示框
 */
public class BaseHelper {

    /**
     * 字符串转JSONObject，解析失败返回空对象
     */
    public static JSONObject string2JSON(String str) {
        // Null or malformed input returns a fresh empty JSONObject, so callers never receive null.
        try {
            return new JSONObject(str);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    /**
     * 订单对象转JSON字符串（空字段不输出）
     */
    public static String toJSONString(Object obj) {
        return new Gson().toJson(obj);
    }

    /**
     * 按参数名升序拼接 key=value&key=value（跳过sign和空值），即待签名串
     */
    public static String sortParam(Object order) {
        // Gson turns the order's fields into a JSON tree. Each field must be a scalar, because
        // getAsString throws for a nested object.
        JsonObject json = new Gson().toJsonTree(order).getAsJsonObject();
        // TreeMap sorts keys in Java's case-sensitive string order, e.g. {b:"2", a:"1", sign:"s",
        // c:""} becomes a=1&b=2.
        TreeMap<String, String> map = new TreeMap<>();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            if (entry.getKey().equals("sign") || entry.getValue().isJsonNull()) {
                continue;
            }
            String value = entry.getValue().getAsString();
            if (!value.isEmpty()) {
                map.put(entry.getKey(), value);
            }
        }
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Adds & only between pairs, so the string has none at the start or end.
            if (content.length() > 0) {
                content.append("&");
            }
            content.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return content.toString();
    }

    public static void showDialog(Context context, String title, String msg, int icon) {
        new AlertDialog.Builder(context)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }
}
