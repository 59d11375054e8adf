package ru.pelraro.games.BattleCore;

/**
 * Questions answered by the native engine.
 */
public class JniBridge {
    public static native boolean isPlayerOnDefaultLocation();
}
