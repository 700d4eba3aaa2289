/*
 * Screen for the dimensional portal's config container; it only passes a fixed title to
 * GuiPortalConfig.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.container.ContainerDimensionalPortalConfig;

public class GuiDimensionalPortalConfig extends GuiPortalConfig {

    public GuiDimensionalPortalConfig(ContainerDimensionalPortalConfig container) {
        super(container, "\u00c2\u00a7bDIMENSIONAL PORTAL CONFIG");
    }
}
