// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity.state;

public class AvatarRenderState {
    public boolean showCape;
    public net.minecraft.world.entity.player.PlayerSkin skin;
}
