/* Stand-in for zxinglibrary's ZxingConfig: a small replacement written for this app. The camera QR
 * scanner is a host the app cannot have here; this carries the scanner options the app sets. */
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/**
 * The options are only stored, with no getters, unlike the library's ZxingConfig, whose scanner
 * reads them back.
 */
public class ZxingConfig implements Serializable {

    private boolean showbottomLayout = true;
    private boolean playBeep = true;
    private boolean shake = true;
    private boolean showAlbum = true;
    private boolean showFlashLight = true;

    public void setShowbottomLayout(boolean showbottomLayout) {
        this.showbottomLayout = showbottomLayout;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public void setShowAlbum(boolean showAlbum) {
        this.showAlbum = showAlbum;
    }

    public void setShowFlashLight(boolean showFlashLight) {
        this.showFlashLight = showFlashLight;
    }
}
