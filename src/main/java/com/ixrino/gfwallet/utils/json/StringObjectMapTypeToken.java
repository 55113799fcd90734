/*
 * Captures Map<String,Object> at runtime so getMaps can parse arbitrary JSON objects.
 */
package com.ixrino.gfwallet.utils.json;

import java.util.Map;

import com.google.gson.reflect.TypeToken;

class StringObjectMapTypeToken extends TypeToken<Map<String, Object>> {
}
