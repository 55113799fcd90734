/*
 * Captures the generic List<String> type at runtime for getList's Gson parsing.
 */
package com.ixrino.gfwallet.utils.json;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class StringListTypeToken extends TypeToken<List<String>> {
}
