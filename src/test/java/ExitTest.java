import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Runs in a JVM of its own (see the Surefire settings), since the MIDlet is gone afterwards.
 */
public class ExitTest
{
    @Test
    public void exitDestroysTheMidlet() throws InterruptedException
    {
        final MapCanvas map = Emulator.midlet().screen;
        final CountDownLatch done = new CountDownLatch(1);
        // Once the MIDlet is destroyed its event thread stops, so the press itself reports back.
        Emulator.display().callSerially(() ->
        {
            Emulator.access().commandAction(MetroNavigator.exitCommand, map);
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertNull(MetroNavigator.getInstance());
    }
}
