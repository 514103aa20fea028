/*
 * Integer IDs of compiled XML resources, read through Resources.getXml or by libraries that take
 * an XML resource ID.
 */
package com.obdafen.xiyuelife;

public final class R$xml {
  public static final int album_camera_provider = 0x7f150000;
  public static final int file_paths = 0x7f150001;
  public static final int network_security_config = 0x7f150002;
  public static final int provider_paths = 0x7f150003;
  public static final int standalone_badge = 0x7f150004;
  public static final int standalone_badge_gravity_bottom_end = 0x7f150005;
  public static final int standalone_badge_gravity_bottom_start = 0x7f150006;
  public static final int standalone_badge_gravity_top_start = 0x7f150007;
  public static final int standalone_badge_offset = 0x7f150008;
  public static final int web_files_paths = 0x7f150009;

  /**
   * The private constructor makes the class only a namespace for these constants.
   */
  private R$xml() {
  }
}
