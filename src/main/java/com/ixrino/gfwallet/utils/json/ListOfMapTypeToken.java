/*
 * Captures List<Map<String,Object>> at runtime so Gson can parse arrays of objects.
 */
package com.ixrino.gfwallet.utils.json;

import java.util.List;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

class ListOfMapTypeToken extends TypeToken<List<Map<String, Object>>> {
}
