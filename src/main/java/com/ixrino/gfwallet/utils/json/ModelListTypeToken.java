package com.ixrino.gfwallet.utils.json;

import com.google.gson.reflect.TypeToken;

/**
 * Package-private token used by JsonUtils.getModelList.
 */
class ModelListTypeToken extends TypeToken {
}
