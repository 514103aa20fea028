/*
 * Integer IDs of the app's menu resources, passed to Android resource lookups.
 */
package com.obdafen.xiyuelife;

public final class R$menu {
  public static final int album_menu_album = 0x7f0e0000;
  public static final int album_menu_gallery = 0x7f0e0001;
  public static final int album_menu_item_camera = 0x7f0e0002;

  private R$menu() {
  }
}
