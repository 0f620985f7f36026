package org.pritavel.dotcapes.mixin;

import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerSkin;

import org.pritavel.dotcapes.CapeTexture;
import org.pritavel.dotcapes.DotCapes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The single presentation point for capes: replaces the skin in a player's render state with one
 * dressed in the cape texture.
 *
 * <p>{@link DotCapes#wearsCape} is the whole of the eligibility check.
 */
@Mixin(AvatarRenderer.class)
abstract class CapeRenderMixin {
    /**
     * TAIL so vanilla has already filled showCape and skin before they are read or replaced.
     */
    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/Avatar;Lnet/minecraft/client/renderer/entity/state/AvatarRenderState;F)V", at = @At("TAIL"))
    private void dotcapes$wearCape(Avatar entity, AvatarRenderState state, float partialTicks, CallbackInfo ci) {
        // A hidden cape stays hidden, and only a Player has a game profile name to check.
        if (!state.showCape || !(entity instanceof Player player)) {
            return;
        }
        if (!DotCapes.wearsCape(player.getGameProfile().name())) {
            return;
        }
        // When dress returns null the vanilla skin is kept. The store is set here because
        // wearsCape passed.
        PlayerSkin dressed = CapeTexture.dress(state.skin, DotCapes.store());
        if (dressed != null) {
            state.skin = dressed;
        }
    }
}
