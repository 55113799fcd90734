package com.ixrino.gfwallet.utils.json;

import com.google.gson.reflect.TypeToken;

/**
 * Package-private token; JsonUtils.getModelList no longer uses it.
 */
class ModelListTypeToken extends TypeToken {
}
