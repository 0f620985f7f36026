// Stand-in for Minecraft.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
    /**
     * Empty, where Minecraft processes the login.
     */
    public void handleLogin(net.minecraft.network.protocol.game.ClientboundLoginPacket packet) {}

    public void close() {}

    public ServerData getServerData() { return null; }
}
