// Stand-in for the game's RegistryFriendlyByteBuf: a Netty heap buffer.
package net.minecraft.network;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

public class RegistryFriendlyByteBuf extends UnpooledHeapByteBuf {
    public RegistryFriendlyByteBuf() {
        super(UnpooledByteBufAllocator.DEFAULT, 16, Integer.MAX_VALUE);
    }
}
