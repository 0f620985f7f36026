/*
 * Registers the store's cape bytes as a texture and returns a copy of a player's skin whose cape
 * points at it, with the other fields kept.
 */
package org.pritavel.dotcapes;

import java.io.IOException;

import com.mojang.blaze3d.platform.NativeImage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.ClientAsset;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.PlayerSkin;

public final class CapeTexture {
    private static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath(DotCapes.MOD_ID, "cape");

    // Render thread only.
    private static byte[] registered;

    private CapeTexture() {}

    /** Null while the store has no readable image. */
    public static PlayerSkin dress(PlayerSkin skin, CapeStore store) {
        byte[] cape = store.cape();
        if (cape == null) {
            return null;
        }
        // The test is on array identity, so the texture is registered again only after a read
        // publishes new bytes.
        if (cape != registered) {
            try {
                Minecraft.getInstance().getTextureManager()
                        .register(ID, new DynamicTexture(() -> "D.o.T cape", NativeImage.read(cape)));
            } catch (IOException e) {
                return null;
            }
            // Set only after a successful register, so an unreadable image is retried on the next
            // call.
            registered = cape;
        }
        return new PlayerSkin(skin.body(), new ClientAsset.ResourceTexture(ID, ID), skin.elytra(), skin.model(),
                skin.secure());
    }
}
