/*
 * Declares one no-argument callback, viewVerify, that an implementer supplies and a caller
 * triggers.
 */
package com.monitor.oascore.listener;

public interface OnViewVerifyListener {

    void viewVerify();
}
