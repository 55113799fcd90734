/*
 * Empty Application subclass; BaseUi casts the application context to it.
 */
package com.ixrino.gfwallet.base;

import android.app.Application;

public class BaseApp extends Application {

}
