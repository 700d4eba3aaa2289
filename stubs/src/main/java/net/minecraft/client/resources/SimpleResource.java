// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.client.resources;

import java.io.IOException;
import java.io.InputStream;

public class SimpleResource implements IResource {
    private final InputStream inputStream;

    public SimpleResource(InputStream stream) {
        this.inputStream = stream;
    }

    @Override
    public InputStream func_110527_b() { return inputStream; }

    @Override
    public void close() throws IOException { inputStream.close(); }
}
