package ru.pelraro.games.BattleCore;

/**
 * The game's texts live in the native engine.
 */
public class Localization {
    public static native String tr(String lid);
}
