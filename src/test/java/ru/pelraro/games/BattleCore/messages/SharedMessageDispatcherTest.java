/*
 * Checks the shared dispatcher's delivery order and stop rule, and that a SocialHelperMessage
 * reaches a receiver with its fields. The dispatcher is one per process and has no way to remove
 * receivers, so those registered here stay registered for every later dispatch in the run.
 */
package ru.pelraro.games.BattleCore.messages;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedMessageDispatcherTest {
    private final List<String> received = new ArrayList<String>();

    private IMessageReceiver receiver(final String name, final boolean handles) {
        return message -> {
            received.add(name + " " + message.getType());
            // A receiver stops delivery only when it was built with handles set to true and the
            // type is Test.STOP.
            return handles && message.getType().equals("Test.STOP");
        };
    }

    @Test
    public void receiversGetAMessageInOrderUntilOneHandlesIt() {
        SharedMessageDispatcher dispatcher = SharedMessageDispatcher.getInstance();
        dispatcher.registerReceiver(receiver("first", false));
        dispatcher.registerReceiver(receiver("second", true));
        dispatcher.registerReceiver(receiver("third", false));
        // Worked case: Test.PASS reaches all three receivers, while Test.STOP stops at second, so
        // third never sees it; that makes five entries in all.
        dispatcher.dispatch("Test.PASS");
        dispatcher.dispatch("Test.STOP");
        assertEquals(Arrays.asList("first Test.PASS", "second Test.PASS", "third Test.PASS",
                "first Test.STOP", "second Test.STOP"), received);
    }

    @Test
    public void aSocialHelperMessageArrivesWithItsParameters() {
        final List<SocialHelperMessage> got = new ArrayList<SocialHelperMessage>();
        SharedMessageDispatcher.getInstance().registerReceiver(message -> {
            if (message instanceof SocialHelperMessage) {
                got.add((SocialHelperMessage) message);
            }
            return false;
        });
        SharedMessageDispatcher.getInstance().dispatchCustomMessage(
                new SocialHelperMessage(SocialHelperMessage.SEND_POST_REQUEST_FROM_USER, 2, "text"));
        SocialHelperMessage message = got.get(0);
        assertEquals(SocialHelperMessage.SEND_POST_REQUEST_FROM_USER, message.getType());
        assertEquals(2, message.getRawSocialNetId());
        assertEquals("text", message.getStringParameter());
        // With only one string given to the constructor, the second string parameter is expected
        // to be null.
        assertEquals(null, message.getSecondStringParameter());
    }
}
