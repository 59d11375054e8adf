/*
 * An IMessage whose type is the string given to the constructor and never changed afterwards.
 */
package ru.pelraro.games.BattleCore.messages;

public class GameMessage implements IMessage {
    private String type;

    public GameMessage(String type)
    {
        this.type = type;
    }

    public String getType()
    {
        return this.type;
    }
}
