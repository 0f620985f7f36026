// Stand-in for Minecraft.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface ClientAsset {
    interface Texture { ResourceLocation texturePath(); }

    record ResourceTexture(ResourceLocation id, ResourceLocation texturePath) implements Texture {}
}
