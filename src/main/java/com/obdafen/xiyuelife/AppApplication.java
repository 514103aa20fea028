/*
 * Declares the application class, which inherits all its behavior from App.
 */
package com.obdafen.xiyuelife;

import com.obdafen.commonlib.user.App;

public class AppApplication extends App {
}
