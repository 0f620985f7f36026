// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import net.minecraft.core.ClientAsset.Texture;

public record PlayerSkin(Texture body, Texture cape, Texture elytra, PlayerModelType model, boolean secure) {}
