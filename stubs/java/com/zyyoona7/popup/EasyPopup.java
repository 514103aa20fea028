// Stand-in for EasyPopup 1.1.x (com.zyyoona7.popup), not served by Maven Central: only the members this app calls.
package com.zyyoona7.popup;

/** The concrete popup built with create() and the BasePopup setters. */
public class EasyPopup extends BasePopup<EasyPopup> {

    public static EasyPopup create() {
        return new EasyPopup();
    }
}
