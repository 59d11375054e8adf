/*
 * A GameMessage tagged MESSAGE_TYPE that carries one int user id; receivers tell it apart by type
 * or instanceof.
 */
package ru.pelraro.games.BattleCore.messages;

public class AuthorizationMessage extends GameMessage {
    public final static String MESSAGE_TYPE = "AuthorizationMessage.MESSAGE_TYPE";

    private int userId;

    public AuthorizationMessage(int userId)
    {
        super(MESSAGE_TYPE);
        this.userId = userId;
    }

    public int getUserId()
    {
        return this.userId;
    }
}
