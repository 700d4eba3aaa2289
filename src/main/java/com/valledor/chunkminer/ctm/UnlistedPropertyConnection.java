package com.valledor.chunkminer.ctm;

import net.minecraftforge.common.property.IUnlistedProperty;

/**
 * Unlisted property on which a CTM block state stores the {@link CTMFaceData}
 * holding the tile chosen for each face.
 */
public class UnlistedPropertyConnection implements IUnlistedProperty<CTMFaceData> {

    private final String name;

    public UnlistedPropertyConnection(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isValid(CTMFaceData value) {
        // Rejects null, so a valid state always carries a face-data object.
        return value != null;
    }

    @Override
    public Class<CTMFaceData> getType() {
        return CTMFaceData.class;
    }

    @Override
    public String valueToString(CTMFaceData value) {
        // String.valueOf gives "null" instead of throwing on a null value.
        return String.valueOf(value);
    }
}
