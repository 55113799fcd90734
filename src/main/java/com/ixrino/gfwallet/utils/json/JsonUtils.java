/*
 * Converts between JSON text and Java objects with Gson, and turns org.json objects and arrays
 * into maps by passing their toString output to getMaps or getListKeyMaps, optionally adding an
 * objType entry to each map. Parse failures are swallowed: getModel then returns null, while the
 * list and map parsers return their empty defaults. The org.json converters return null for null
 * input, and the array converters also return null for an empty array.
 */
package com.ixrino.gfwallet.utils.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * This shared instance is used only by object2Json; the parsing methods build a fresh Gson on
     * every call.
     */
    private static Gson gson = null;

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    public static Gson getGson() {
        return gson;
    }

    public static String object2Json(Object object) {
        return gson.toJson(object);
    }

    public static <T> T getModel(String json, Class<T> clsss) {
        T t = null;
        try {
            // Any parse failure, such as malformed JSON or a type mismatch, leaves t null.
            t = new Gson().fromJson(json, clsss);
        } catch (Exception e) {
        }
        return t;
    }
    public static <T> List<T> getModelList(String json, Class<T> cls) {
        List<T> lis = new ArrayList<T>();
        try {
            Gson parser = new Gson();
            List<T> parsed = new ArrayList<T>();
            // The whole input must be a JSON array; an object or malformed text throws, and the
            // catch turns that into an empty list.
            for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
                parsed.add(parser.fromJson(element, cls));
            }
            // Assigned only after every element has parsed, so one bad element yields an empty
            // list rather than a partial one.
            lis = parsed;
        } catch (Exception e) {
        }
        return lis;
    }

    public static List<String> getList(String json) {
        List<String> lis = new ArrayList<String>();
        try {
            lis = new Gson().fromJson(json, new StringListTypeToken().getType());
        } catch (Exception e) {
        }
        return lis;
    }

    public static Map<String, Object> getMaps(String json) {
        Map<String, Object> maps = new HashMap<String, Object>();
        try {
            // Values are typed Object, so JSON numbers come back as Double, for example {"n":5}
            // maps n to 5.0.
            maps = new Gson().fromJson(json, new StringObjectMapTypeToken().getType());
        } catch (Exception e) {
        }
        return maps;
    }

    public static List<Map<String, Object>> getListKeyMaps(String json) {
        List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
        try {
            maps = (List<Map<String, Object>>) new Gson().fromJson(json, new ListOfMapTypeToken().getType());
        } catch (Exception e) {
        }
        return maps;
    }

    public static Map<String, Object> jsonObj2ListMap(JSONObject obj) {
        Map<String, Object> objMap = null;
        try {
            if (null != obj) {
                // A null obj skips parsing and returns null rather than an empty map.
                objMap = getMaps(obj.toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return objMap;
    }

    /**
     * jsonObj to map, tagged with "objType"
     *
     * @param obj
     * @param bizType
     */
    public static Map<String, Object> jsonObj2ListMap(JSONObject obj, String bizType) {
        Map<String, Object> objMap = null;
        try {
            if (null != obj) {
                objMap = getMaps(obj.toString());
                // Adds the objType key after parsing, overwriting any objType the JSON already
                // had.
                objMap.put("objType", bizType);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return objMap;
    }

    /**
     * json array to list of maps
     *
     * @param array
     */
    public static List<Map<String, Object>> jsonArrary2ListMap(JSONArray array) {
        List<Map<String, Object>> objMap = null;
        try {
            // Both a null array and an empty array return null, not an empty list.
            if (null != array && array.length() > 0) {
                objMap = getListKeyMaps(array.toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return objMap;
    }

    /**
     * json array to list of maps, each tagged with "objType"
     *
     * @param array
     * @param bizType
     */
    public static List<Map<String, Object>> jsonArrary2ListMap(JSONArray array, String bizType) {
        List<Map<String, Object>> objMap = null;
        try {
            if (null != array && array.length() > 0) {
                objMap = getListKeyMaps(array.toString());
            	if(null != objMap && objMap.size() > 0){
            		for(int i = 0; i < objMap.size(); i++){
            			// Example: [{"id":1},{"id":2}] with bizType "card" gives two maps,
            			// {id=1.0, objType=card} and {id=2.0, objType=card}.
            			objMap.get(i).put("objType",bizType);
            		}
            	}
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // A failure part-way through tagging discards the list, so a partly tagged result is
            // never returned.
            objMap = null;
        }
        return objMap;
    }

}
