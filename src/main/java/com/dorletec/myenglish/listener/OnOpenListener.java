/*
 * Callback interface with two no-argument hooks, open and openRight, for implementers to supply.
 */
package com.dorletec.myenglish.listener;

public interface OnOpenListener {
    public void open();

    public void openRight();
}
