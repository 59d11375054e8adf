package ru.pelraro.games.BattleCore.messages;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One dispatcher for the process. Receivers get a message in the order they registered, until one
 * of them handles it.
 */
public class SharedMessageDispatcher {
    private static final SharedMessageDispatcher instance = new SharedMessageDispatcher();

    private final List<IMessageReceiver> receivers = new CopyOnWriteArrayList<IMessageReceiver>();

    public static SharedMessageDispatcher getInstance()
    {
        return instance;
    }

    public void registerReceiver(IMessageReceiver receiver)
    {
        receivers.add(receiver);
    }

    public void dispatch(String type)
    {
        dispatchCustomMessage(new GameMessage(type));
    }

    public void dispatchCustomMessage(IMessage message)
    {
        for (IMessageReceiver receiver : receivers) {
            if (receiver.handleMessage(message)) {
                break;
            }
        }
    }
}
