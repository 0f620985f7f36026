// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft {
    private static final TextureManager TEXTURES = new TextureManager();

    /**
     * A new object per call; Minecraft keeps one instance.
     */
    public static Minecraft getInstance() { return new Minecraft(); }

    public TextureManager getTextureManager() { return TEXTURES; }
}
