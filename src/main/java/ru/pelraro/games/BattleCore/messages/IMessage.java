/*
 * The one thing every message answers to a receiver: its type string.
 */
package ru.pelraro.games.BattleCore.messages;

public interface IMessage {
    String getType();
}
