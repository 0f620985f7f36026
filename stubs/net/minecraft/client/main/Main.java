// Stand-in for the game: starts the mod and runs the lines typed in.
package net.minecraft.client.main;

import java.util.Scanner;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.PlayerSkin;
import org.pritavel.dotcapes.CapeTexture;
import org.pritavel.dotcapes.DotCapes;

public final class Main {
    /**
     * Ignores its arguments and reads commands from standard input instead of launching the game.
     */
    public static void main(String[] args) {
        new DotCapes().onInitializeClient();
        for (Scanner in = new Scanner(System.in); in.hasNext(); ) {
            String command = in.next();
            String argument = in.nextLine().strip();
            switch (command) {
                case "join" -> DotCapes.onJoin(argument);
                case "leave" -> DotCapes.onLeave();
                case "look" -> System.out.println(argument + ": " + look(argument));
                default -> System.out.println("join ADDRESS, leave or look NAME");
            }
        }
    }

    private static String look(String name) {
        PlayerSkin skin = DotCapes.wearsCape(name)
                ? CapeTexture.dress(new PlayerSkin(null, null, null, null, false), DotCapes.store()) : null;
        if (skin == null) {
            return "no cape";
        }
        var id = skin.cape().texturePath();
        var image = Minecraft.getInstance().getTextureManager().getTexture(id).getPixels();
        return id + " " + image.getWidth() + "x" + image.getHeight();
    }
}
