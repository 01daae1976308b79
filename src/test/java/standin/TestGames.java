package standin;

import java.nio.file.Files;
import java.nio.file.Path;

/** Starts the stand-in game for a test, in a fresh world; the mod itself is loaded once per test run. */
public final class TestGames {
    private TestGames() {
    }

    public static StandInGame start() {
        try {
            return new StandInGame(Files.createTempDirectory("roostreborn-game"));
        } catch (java.io.IOException exception) {
            throw new IllegalStateException(exception);
        }
    }

    /** Runs each command in turn; everything they printed. */
    public static String run(StandInGame game, String... commands) {
        StringBuilder out = new StringBuilder();
        for (String command : commands) {
            out.append(game.run(command));
        }
        return out.toString();
    }

    public static Path folder(StandInGame game) {
        return game.game().gameDir;
    }
}
