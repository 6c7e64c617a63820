/*
 * The library's FillMode also has PRESERVE_ASPECT_FIT and CUSTOM.
 */
package com.daasuu.mp4compose;

/**
 * Stand-in for the video composer's fill modes (README, stand-ins; see composer.Mp4Composer),
 * with the one mode the app names. The stand-in cuts without re-encoding, so frames keep their size.
 */
public enum FillMode {
    PRESERVE_ASPECT_CROP
}
