/*
 * Empty class with no members, fields or behavior.
 */
package com.obdafen.module_face_info_login.common;

public class Placeholder {
}
