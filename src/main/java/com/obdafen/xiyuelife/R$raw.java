/*
 * Integer IDs of files kept in the raw resource folder, which are read unchanged as byte streams,
 * for example through Resources.openRawResource.
 */
package com.obdafen.xiyuelife;

public final class R$raw {
  public static final int beep = 0x7f110000;
  public static final int blue_open_success = 0x7f110001;
  public static final int common_beep = 0x7f110002;
  public static final int common_defence = 0x7f110003;
  public static final int common_open_success = 0x7f110004;
  public static final int common_ringtones = 0x7f110005;
  public static final int common_shake = 0x7f110006;
  public static final int common_voice_call = 0x7f110007;
  public static final int voice_call = 0x7f110008;

  /**
   * Only the static constants are meant for use, so the private constructor prevents instances.
   */
  private R$raw() {
  }
}
