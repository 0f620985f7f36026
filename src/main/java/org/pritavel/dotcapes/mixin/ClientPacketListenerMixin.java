package org.pritavel.dotcapes.mixin;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.network.protocol.game.ClientboundLoginPacket;

import org.pritavel.dotcapes.DotCapes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fires the join/leave callbacks for the cape state.
 *
 * <p>After {@code handleLogin} returns, the server address is passed on; {@code close} marks
 * leaving the server.
 */
@Mixin(ClientPacketListener.class)
abstract class ClientPacketListenerMixin {
    /**
     * RETURN runs on every exit from handleLogin, so the server data is read after login is
     * handled.
     */
    @Inject(method = "handleLogin", at = @At("RETURN"))
    private void dotcapes$joined(ClientboundLoginPacket packet, CallbackInfo ci) {
        ServerData server = ((ClientPacketListener) (Object) this).getServerData();
        // ip is host or host:port. Null (no server data) is never 6b6t unless the development flag
        // is set.
        DotCapes.onJoin(server == null ? null : server.ip);
    }

    /**
     * HEAD clears active before any of close runs.
     */
    @Inject(method = "close", at = @At("HEAD"))
    private void dotcapes$left(CallbackInfo ci) {
        DotCapes.onLeave();
    }
}
