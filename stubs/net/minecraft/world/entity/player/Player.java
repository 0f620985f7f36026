// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

public abstract class Player extends net.minecraft.world.entity.Avatar {
    /**
     * Abstract in this stub, unlike Minecraft, where Player returns its stored profile.
     */
    public abstract com.mojang.authlib.GameProfile getGameProfile();
}
