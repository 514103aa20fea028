package com.obdafen.zxinglib.config;

import java.io.Serializable;

/**
 * How the scan screen behaves: its bottom bar, a beep and a vibration on success.
 */
public class ZxingConfig implements Serializable {
    private boolean showbottomLayout = true;
    private boolean playBeep = true;
    private boolean shake = true;

    public boolean isShowbottomLayout() { return showbottomLayout; }
    public void setShowbottomLayout(boolean showbottomLayout) { this.showbottomLayout = showbottomLayout; }
    public boolean isPlayBeep() { return playBeep; }
    public void setPlayBeep(boolean playBeep) { this.playBeep = playBeep; }
    public boolean isShake() { return shake; }
    public void setShake(boolean shake) { this.shake = shake; }
}
