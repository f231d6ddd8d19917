/*
 * Drives the one MetroNavigator shared by the JVM through Emulator: stations are picked through
 * Начало or Конец and the line menus, and the alert's text, the all-stations list, the search and
 * the switch between the two routes are checked. Because the MIDlet is shared, its route and
 * current screen carry over from one test to the next. Expected times are rebuilt from crowd
 * levels and base costs in seconds, then rounded by minutes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

/**
 * Routes chosen through Начало, Конец and the list screens, and the switch between the two routes.
 */
public class RouteScreensTest
{
    /**
     * Indexes into MetroMap.instance.lines; Emulator.pick selects entry line + 1, since entry 0 of
     * the line menu opens the list of all stations.
     */
    static final int SOKOLNICHESKAYA = 0, KALININSKAYA = 7, FILEVSKAYA = 3, RING = 4, KALUZHSKO_RIZHSKAYA = 5;

    /**
     * Crowd level, in seconds, of the line for the current time of day, so expected times depend
     * on the hour the test runs.
     */
    private static int crowd(int line)
    {
        return MetroMap.instance.lines[line].crowdLevels[Line.getTimeOfDay()];
    }

    /**
     * Math.round rounds half up, so 150 seconds gives 2.5 and then 3 minutes, while 89 seconds
     * gives 1.48 and then 1 minute.
     */
    private static long minutes(int cost)
    {
        return Math.round(cost / 60.0);
    }

    @Test
    public void routeFromTheLineListsIsShownInAnAlert()
    {
        MetroNavigator midlet = Emulator.midlet();
        Emulator.pick(MetroNavigator.startCommand, SOKOLNICHESKAYA, 7);
        Emulator.pick(MetroNavigator.endCommand, KALUZHSKO_RIZHSKAYA, 9);

        // The trip starts at half the start line's crowd level; the crossing costs 180 plus the
        // crowd level of the line entered.
        long time = minutes(crowd(SOKOLNICHESKAYA) / 2 + 180 + crowd(KALUZHSKO_RIZHSKAYA));
        // Станций is 0 because this trip has no ride between neighbouring stations, only the
        // crossing.
        assertEquals("Время в пути: " + time + "\nПересадок: 1\nСтанций: 0"
                + "\n1.Пересадка на станции Чистые пруды на станцию Тургеневская линии Калужско-Рижская",
                Emulator.alertText());
        // Finding a route also sets alternativeRoute.
        assertNotNull(midlet.alternativeRoute);

        Emulator.pick(MetroNavigator.startCommand, SOKOLNICHESKAYA, 11);
        Emulator.pick(MetroNavigator.endCommand, RING, 0);
        // One ride of 130 seconds, then the crossing's base of 240 plus the crowd level of
        // Кольцевая; the single ride is why Станций is 1.
        time = minutes(crowd(SOKOLNICHESKAYA) / 2 + 130 + 240 + crowd(RING));
        assertEquals("Время в пути: " + time + "\nПересадок: 1\nСтанций: 1"
                + "\n1.Пересадка на станции Парк культуры на линию Кольцевая", Emulator.alertText());
    }

    @Test
    public void allStationsAreSortedWithTheirIconsAndPickAStation()
    {
        MetroNavigator midlet = Emulator.midlet();
        Emulator.pick(MetroNavigator.startCommand, SOKOLNICHESKAYA, 7);
        Emulator.command(MetroNavigator.endCommand);
        Emulator.select(0);
        List list = (List) Emulator.current();

        ArrayList<String> expected = new ArrayList<String>();
        for (Line line : MetroMap.instance.lines)
        {
            for (Station station : line.stations)
            {
                // Each name is paired with the identity hash of its line's icon, so the list has
                // to show that same Image object, not an equal copy.
                expected.add(station.getBaseName() + " " + System.identityHashCode(line.icon));
            }
        }
        ArrayList<String> shown = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++)
        {
            shown.add(list.getString(i) + " " + System.identityHashCode(list.getImage(i)));
            // Adjacent entries must be in String.compareTo order, which compares char codes.
            assertTrue(i == 0 || list.getString(i - 1).compareTo(list.getString(i)) <= 0);
        }
        // The smallest name starts far from the front and must be moved there.
        assertEquals("Авиамоторная", list.getString(0));
        // Both sides are sorted before comparing, so only the multiset of names and icons has to
        // match.
        Collections.sort(expected);
        Collections.sort(shown);
        assertEquals(expected, shown);

        // Picking from the all-stations list completes the end pick, so a route is found straight
        // away.
        Emulator.select(indexOf(list, "Тургеневская"));
        Station[] stations = midlet.route.stations;
        assertSame(MetroMap.instance.lines[KALUZHSKO_RIZHSKAYA].stations[9], stations[stations.length - 1]);
    }

    private static int indexOf(List list, String label)
    {
        for (int i = 0; i < list.size(); i++)
        {
            if (list.getString(i).equals(label))
            {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void searchSelectsTheFirstMatchOrShowsAnError()
    {
        Emulator.midlet();
        Emulator.command(MetroNavigator.startCommand);
        Emulator.select(SOKOLNICHESKAYA + 1);
        List list = (List) Emulator.current();

        search("кр");
        assertSame(list, Emulator.current());
        // "кр" keeps the station list on screen and selects its first match, which is entry 4 on
        // Сокольническая.
        assertEquals(4, list.getSelectedIndex());

        search("щ");
        Alert alert = (Alert) Emulator.current();
        assertEquals("Ничего не найдено", alert.getString());
        assertSame(AlertType.ERROR, alert.getType());
    }

    /**
     * The first press opens the text box; the second press, made on the text box, runs the search
     * for its text.
     */
    private static void search(String prefix)
    {
        Emulator.command(MetroNavigator.searchCommand);
        ((TextBox) Emulator.current()).setString(prefix);
        Emulator.command(MetroNavigator.searchCommand);
    }

    @Test
    public void minTransfersAndMinTimeSwitchBetweenTheRoutes() throws InterruptedException
    {
        MetroNavigator midlet = Emulator.midlet();
        Emulator.pick(MetroNavigator.startCommand, KALININSKAYA, 3);
        Emulator.pick(MetroNavigator.endCommand, FILEVSKAYA, 6);
        String first = Emulator.alertText();
        Emulator.command(Alert.DISMISS_COMMAND);
        // While the quickest route is shown, only the command for the other route is offered.
        assertTrue(Emulator.commands().contains("Мин.пересадок"));
        assertFalse(Emulator.commands().contains("Мин.время"));

        int timers = timerThreads();
        Emulator.command(MetroNavigator.minTransfersCommand);
        assertTrue(Emulator.alertText().startsWith("Время в пути: " + midlet.alternativeRoute.travelTime
                + "\nПересадок: " + midlet.alternativeRoute.transfers.length + "\n"));
        Emulator.command(Alert.DISMISS_COMMAND);
        // The new route's refresh timer replaces the old one.
        for (int i = 0; i < 20 && timerThreads() != timers; i++)
        {
            Thread.sleep(100);
        }
        // The loop polls up to 20 times at 100 ms, about two seconds, because the thread of the
        // replaced timer may still be alive when the command returns.
        assertEquals(timers, timerThreads());
        assertTrue(Emulator.commands().contains("Мин.время"));
        assertFalse(Emulator.commands().contains("Мин.пересадок"));

        Emulator.command(MetroNavigator.minTimeCommand);
        // Switching back shows the first route again, so its alert text must match exactly.
        assertEquals(first, Emulator.alertText());
        Emulator.command(Alert.DISMISS_COMMAND);
        assertTrue(Emulator.commands().contains("Мин.пересадок"));
    }

    private static int timerThreads()
    {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet())
        {
            // java.util.Timer names its threads "Timer-" followed by a number by default.
            if (thread.getName().startsWith("Timer-"))
            {
                count++;
            }
        }
        return count;
    }
}
