/*
 * Integer IDs of quantity strings, whose wording Android picks by count, for example through
 * Resources.getQuantityString.
 */
package com.obdafen.xiyuelife;

public final class R$plurals {
  public static final int album_check_album_limit = 0x7f100000;
  public static final int album_check_album_limit_camera = 0x7f100001;
  public static final int album_check_image_limit = 0x7f100002;
  public static final int album_check_image_limit_camera = 0x7f100003;
  public static final int album_check_video_limit = 0x7f100004;
  public static final int album_check_video_limit_camera = 0x7f100005;
  public static final int mtrl_badge_content_description = 0x7f100006;

  /**
   * The private constructor keeps this constant holder from being instantiated.
   */
  private R$plurals() {
  }
}
