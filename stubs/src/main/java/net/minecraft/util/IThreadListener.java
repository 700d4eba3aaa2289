// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.util;

import com.google.common.util.concurrent.ListenableFuture;

public interface IThreadListener {
    ListenableFuture<Object> func_152344_a(Runnable task);
    boolean func_152345_ab();
}
