/*
 * Integer IDs of the app's mipmap images, such as the launcher icon, passed to Android resource
 * lookups.
 */
package com.obdafen.xiyuelife;

public final class R$mipmap {
  public static final int app_logo = 0x7f0f0000;
  public static final int common_loading_progress = 0x7f0f0001;
  public static final int ic_launcher = 0x7f0f0002;
  public static final int yuntong_circle = 0x7f0f0003;
  public static final int yuntong_go = 0x7f0f0004;

  private R$mipmap() {
  }
}
