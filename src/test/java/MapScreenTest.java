import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

/**
 * The map screen of a freshly started MetroNavigator: its commands, and routes picked by taps.
 */
public class MapScreenTest
{
    @Test
    public void startShowsTheMapWithStartEndAndExit()
    {
        MetroNavigator midlet = Emulator.midlet();
        if (Emulator.current() instanceof Alert)
        {
            Emulator.command(Alert.DISMISS_COMMAND);
        }
        assertSame(midlet.screen, Emulator.current());
        assertTrue(Emulator.commands().containsAll(java.util.Arrays.asList("Начало", "Конец", "Выход")));
    }

    @Test
    public void firstTapPicksTheStartAndTheNextTheEnd()
    {
        MetroNavigator midlet = Emulator.midlet();
        final MapCanvas map = midlet.screen;
        // The view starts near the map centre, rounded down to a tile boundary.
        final int viewX = (600 - map.getWidth()) / 2 / 100 * 100;
        final int viewY = (600 - map.getHeight()) / 2 / 100 * 100;
        Station lubyanka = MetroMap.instance.lines[0].stations[8];
        Station teatralnaya = MetroMap.instance.lines[1].stations[9];

        tap(map, lubyanka.x - viewX + 2, lubyanka.y - viewY - 2);
        assertSame(map, Emulator.current());
        assertNull(midlet.route);
        tap(map, teatralnaya.x - viewX - 2, teatralnaya.y - viewY + 2);

        assertTrue(Emulator.current() instanceof Alert);
        assertSame(lubyanka, midlet.route.stations[0]);
        assertSame(teatralnaya, midlet.route.stations[midlet.route.stations.length - 1]);
        assertEquals(Alert.FOREVER, ((Alert) Emulator.current()).getTimeout());

        // The route centres the view on its start; the next two taps make a new trip.
        Emulator.command(Alert.DISMISS_COMMAND);
        final int offsetX = map.getWidth() / 2 - lubyanka.x, offsetY = map.getHeight() / 2 - lubyanka.y;
        tap(map, teatralnaya.x + offsetX, teatralnaya.y + offsetY);
        tap(map, lubyanka.x + offsetX, lubyanka.y + offsetY);
        assertSame(teatralnaya, midlet.route.stations[0]);
        assertSame(lubyanka, midlet.route.stations[midlet.route.stations.length - 1]);

        // The same station twice is a trip of no time.
        Emulator.command(Alert.DISMISS_COMMAND);
        tap(map, map.getWidth() / 2, map.getHeight() / 2);
        tap(map, map.getWidth() / 2, map.getHeight() / 2);
        assertEquals("Время в пути: 0\nПересадок: 0\nСтанций: 0", Emulator.alertText());
    }

    private static void tap(final MapCanvas map, final int x, final int y)
    {
        Emulator.onEventThread(() -> map.pointerPressed(x, y));
    }
}
