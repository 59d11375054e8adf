package ru.pelraro.games.BattleCore.messages;

public interface IMessageReceiver {
    /**
     * Returns true when the message is handled, which stops its delivery.
     */
    boolean handleMessage(IMessage message);
}
