/*
 * The three results a permission lookup can report: granted, denied or not found.
 */
package com.live.tv.mvp.im.runtimepermissions;

enum Permissions {
    GRANTED, DENIED, NOT_FOUND
}
