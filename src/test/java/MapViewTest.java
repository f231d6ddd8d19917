import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * The view over the map, observed in painted frames: the route's stations are dots at their map
 * position less the view's.
 */
public class MapViewTest
{
    static final int SOKOLNICHESKAYA = 0, RING = 4;

    private MapCanvas map;
    private Station[] stations;

    private void route(int line, int from, int to)
    {
        map = Emulator.midlet().screen;
        Emulator.pick(MetroNavigator.startCommand, line, from);
        Emulator.pick(MetroNavigator.endCommand, line, to);
        stations = Emulator.midlet().route.stations;
    }

    private boolean black(int[] frame, int x, int y)
    {
        return (frame[y * map.getWidth() + x] & 0xffffff) == 0;
    }

    /** A 5x5 dot covers all four diagonal neighbours of its centre; a 1-pixel line covers two. */
    private boolean dotAt(int[] frame, int x, int y)
    {
        return black(frame, x - 1, y - 1) && black(frame, x + 1, y - 1)
                && black(frame, x - 1, y + 1) && black(frame, x + 1, y + 1);
    }

    /** Counts the route's stations in view, or gives 0 if any of them lacks its dot. */
    private int dotsAt(int[] frame, int viewX, int viewY)
    {
        int count = 0;
        for (Station station : stations)
        {
            int x = station.x - viewX, y = station.y - viewY;
            if (x >= 2 && y >= 2 && x < map.getWidth() - 2 && y < map.getHeight() - 2)
            {
                if (!dotAt(frame, x, y))
                {
                    return 0;
                }
                count++;
            }
        }
        return count;
    }

    /** The trace draws only the highlighted station's dot, at the centre of the view. */
    private boolean tracing(int[] frame, int index)
    {
        int centreX = map.getWidth() / 2, centreY = map.getHeight() / 2;
        int viewX = stations[index].x - centreX, viewY = stations[index].y - centreY;
        for (int i = 1; i < stations.length; i++)
        {
            // Every segment of the route in view passes through its midpoint.
            int x = (stations[i - 1].x + stations[i].x) / 2 - viewX;
            int y = (stations[i - 1].y + stations[i].y) / 2 - viewY;
            if (x >= 1 && y >= 1 && x < map.getWidth() - 1 && y < map.getHeight() - 1
                    && !(black(frame, x, y) || black(frame, x - 1, y) || black(frame, x + 1, y)
                        || black(frame, x, y - 1) || black(frame, x, y + 1)))
            {
                return false;
            }
        }
        return dotAt(frame, centreX, centreY);
    }

    private void press(final int key)
    {
        Emulator.onEventThread(() ->
        {
            map.keyPressed(key);
            map.keyReleased(key);
        });
    }

    @Test
    public void traceCentresOnEachStationInTurnUntilPanned()
    {
        route(RING, 0, 4);
        Station end = stations[stations.length - 1];
        int endViewX = end.x - map.getWidth() / 2, endViewY = end.y - map.getHeight() / 2;
        Emulator.command(MetroNavigator.showCommand);
        int last = -1;
        int seen = 0;
        int[] frame = Emulator.blackFrame();
        // Each frame pair moves the trace on by a station, and a refresh in between may skip one.
        // Past the last station every dot is drawn again.
        while (dotsAt(frame, endViewX, endViewY) < 2)
        {
            int index = last + 1;
            while (index < stations.length && !tracing(frame, index))
            {
                index++;
            }
            assertTrue("no station traced after " + last, index < stations.length);
            last = index;
            seen++;
            frame = Emulator.blackFrame();
        }
        assertTrue(seen >= 3);

        Emulator.command(MetroNavigator.showCommand);
        press(Canvas.KEY_NUM6);
        int viewX = stations[0].x - map.getWidth() / 2 + 50, viewY = stations[0].y - map.getHeight() / 2;
        assertTrue(dotsAt(Emulator.blackFrame(), viewX, viewY) >= 2);
    }

    @Test
    public void keysPanTheViewBy50WithinTheMap()
    {
        route(SOKOLNICHESKAYA, 12, 16);
        // The route centres the view on its first station.
        int viewX = stations[0].x - map.getWidth() / 2, viewY = stations[0].y - map.getHeight() / 2;
        for (int key = 1; key <= 9; key++)
        {
            press(Canvas.KEY_NUM0 + key);
            int dx = (key - 1) % 3 - 1, dy = (key - 1) / 3 - 1;
            assertTrue("key " + key, dotsAt(Emulator.blackFrame(), viewX + 50 * dx, viewY + 50 * dy) > 0);
            press(Canvas.KEY_NUM0 + 10 - key);
            assertTrue(dotsAt(Emulator.blackFrame(), viewX, viewY) > 0);
        }
        int[][] actions = {{Canvas.LEFT, -50, 0}, {Canvas.RIGHT, 50, 0}, {Canvas.UP, 0, -50}, {Canvas.DOWN, 0, 50}};
        for (int[] action : actions)
        {
            press(map.getKeyCode(action[0]));
            assertTrue(dotsAt(Emulator.blackFrame(), viewX + action[1], viewY + action[2]) > 0);
            viewX += action[1];
            viewY += action[2];
        }
        for (int i = 0; i < 5; i++)
        {
            press(map.getKeyCode(Canvas.LEFT));
            press(Canvas.KEY_NUM8);
        }
        assertEquals(4, dotsAt(Emulator.blackFrame(), 0, 600 - map.getHeight()));
    }
}
