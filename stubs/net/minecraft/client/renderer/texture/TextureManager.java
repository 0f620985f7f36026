// Stand-in for Minecraft.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final java.util.Map<ResourceLocation, DynamicTexture> textures = new java.util.HashMap<>();

    public void register(ResourceLocation id, DynamicTexture texture) { textures.put(id, texture); }

    /**
     * Unknown ids give null here, while Minecraft loads them.
     */
    public DynamicTexture getTexture(ResourceLocation id) { return textures.get(id); }
}
