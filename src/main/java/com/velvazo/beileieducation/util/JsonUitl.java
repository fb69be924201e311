/*
 * Gson helpers that share one static Gson to turn JSON text into objects, objects into JSON, and a
 * JSON array into a typed list.
 */
package com.velvazo.beileieducation.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonUitl {
    private static final Gson mGson = new Gson();
    
    
    /**
     * Untyped variant of stringToClass; the caller must cast the result.
     */
    public  static  Object stringToObject(String gsonString, Class cls){
        return mGson.fromJson(gsonString, cls);
    }
    
    public  static  <T> T  stringToClass(String gsonString, Class<T> cls) {
        return mGson.fromJson(gsonString, cls);
    }

    /**
     * 转成json 
     * @param s 
     * @return 
     */
    public  static <T> String  objectToString(T s) {
        String gsonString = null;
        if (mGson != null) {
            gsonString = mGson.toJson(s);
        }
        return gsonString;
    }
    
    
    /**
     * 转成bean列表
     *
     * @param gsonString
     * @param cls
     * @return
     */
    public static <T> List<T> stringToList(String gsonString, Class<T> cls) {
        List<T> list = null;
        Gson gson = new Gson();
        list = new ArrayList();
        // Converts element by element because a Class argument cannot carry the List<T> element
        // type. A non-array input throws from getAsJsonArray, and [] gives an empty list.
        JsonArray array = new JsonParser().parse(gsonString).getAsJsonArray();
        for(final JsonElement elem : array){
            list.add(gson.fromJson(elem, cls));
        }
        return list;
    }
}
