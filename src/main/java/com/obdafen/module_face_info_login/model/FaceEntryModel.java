package com.obdafen.module_face_info_login.model;

/**
 * The face entry's model; the screen talks to FaceApi itself, so it holds nothing yet.
 */
public class FaceEntryModel {
}
