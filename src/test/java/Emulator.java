import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Test helper: starts MetroNavigator once per JVM in MicroEmulator's headless mode and drives it
 * on the emulator's event thread, as keys and taps reach it there.
 */
final class Emulator
{
    private static MetroNavigator midlet;

    static synchronized MetroNavigator midlet()
    {
        if (midlet == null)
        {
            System.setProperty("java.awt.headless", "true");
            Headless.main(new String[] {"--appclassloader", "system", "MetroNavigator"});
            midlet = MetroNavigator.getInstance();
            onEventThread(() -> {});
        }
        return midlet;
    }

    static Display display()
    {
        return Display.getDisplay(midlet());
    }

    static DisplayAccess access()
    {
        return MIDletBridge.getMIDletAccess(midlet()).getDisplayAccess();
    }

    static Displayable current()
    {
        return display().getCurrent();
    }

    /** Runs the action on the event thread and waits until the screen changes it asked for are done. */
    static void onEventThread(final Runnable action)
    {
        final Display display = display();
        final CountDownLatch done = new CountDownLatch(1);
        final RuntimeException[] failure = new RuntimeException[1];
        display.callSerially(() ->
        {
            try
            {
                action.run();
            }
            catch (RuntimeException e)
            {
                failure[0] = e;
            }
            display.callSerially(done::countDown);
        });
        try
        {
            if (!done.await(10, TimeUnit.SECONDS))
            {
                throw new AssertionError("event thread did not answer");
            }
        }
        catch (InterruptedException e)
        {
            throw new AssertionError(e);
        }
        if (failure[0] != null)
        {
            throw failure[0];
        }
    }

    /** Presses the command's key on the current screen; an alert on top is dismissed first. */
    static void command(final Command command)
    {
        if (current() instanceof Alert && command != Alert.DISMISS_COMMAND)
        {
            command(Alert.DISMISS_COMMAND);
        }
        onEventThread(() -> access().commandAction(command, current()));
    }

    /** Selects the entry of the current list. */
    static void select(final int index)
    {
        onEventThread(() ->
        {
            List list = (List) current();
            list.setSelectedIndex(index, true);
            access().commandAction(List.SELECT_COMMAND, list);
        });
    }

    /** Picks a station through Начало or Конец, the line menu and the line's station list. */
    static void pick(Command end, int line, int station)
    {
        command(end);
        select(line + 1);
        select(station);
    }

    static String alertText()
    {
        return ((Alert) current()).getString();
    }

    /** Labels of the commands offered on the current screen. */
    static java.util.List<String> commands()
    {
        Vector commands = access().getCurrentUI().getCommandsUI();
        java.util.List<String> labels = new java.util.ArrayList<String>();
        for (int i = 0; i < commands.size(); i++)
        {
            labels.add(((CommandUI) commands.elementAt(i)).getCommand().getLabel());
        }
        return labels;
    }

    /**
     * Paints the map twice, as two refreshes do, and returns the pixels of the frame that draws
     * the route in black.
     */
    static int[] blackFrame()
    {
        final MapCanvas map = midlet().screen;
        final int[][] frames = new int[2][map.getWidth() * map.getHeight()];
        onEventThread(() ->
        {
            for (int i = 0; i < 2; i++)
            {
                Image image = Image.createImage(map.getWidth(), map.getHeight());
                map.paint(image.getGraphics());
                image.getRGB(frames[i], 0, map.getWidth(), 0, 0, map.getWidth(), map.getHeight());
            }
        });
        return blackCount(frames[0]) > blackCount(frames[1]) ? frames[0] : frames[1];
    }

    private static int blackCount(int[] frame)
    {
        int count = 0;
        for (int i = 0; i < frame.length; i++)
        {
            if ((frame[i] & 0xffffff) == 0)
            {
                count++;
            }
        }
        return count;
    }
}
