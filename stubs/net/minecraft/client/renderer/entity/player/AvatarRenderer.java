// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity.player;

public class AvatarRenderer {
    /**
     * Empty, where Minecraft fills the state from the entity.
     */
    public void extractRenderState(net.minecraft.world.entity.Avatar entity,
            net.minecraft.client.renderer.entity.state.AvatarRenderState state, float partialTicks) {}
}
