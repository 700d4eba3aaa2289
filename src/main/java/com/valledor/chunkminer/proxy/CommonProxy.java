/*
 * Base proxy whose key-binding and guide-book hooks do nothing here.
 */
package com.valledor.chunkminer.proxy;

public class CommonProxy {

    public void registerKeyBindings(){
    }

    public void openGuideBook() {
    }
}
