// Stand-in for Fabric Loader's launcher: starts the single-player game and feeds it the player's input lines.
package net.fabricmc.loader.impl.launch;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public final class Knot {
    public static void main(String[] args) throws Exception {
        var game = new Game(new File(args.length > 0 ? args[0] : "run/world"), System.out);
        var in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) if (!game.input(line.trim())) return;
        game.input("stop");
    }
}
