import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;

/**
 * The route search the jobs rest on. Costs are in seconds; the expected times follow the crowd
 * levels of the hour the test runs at.
 */
public class NetworkTest
{
    static final int SOKOLNICHESKAYA = 0, ARBATSKO_POKROVSKAYA = 2;

    private MetroMap map;
    private Network network;

    @Before
    public void build()
    {
        // The lines' icons are images, which need the emulator's device.
        Emulator.midlet();
        map = new MetroMap("/scheme.xml");
        network = new Network(map.lines, map.transfers);
    }

    private int crowd(int line)
    {
        return map.lines[line].crowdLevels[Line.getTimeOfDay()];
    }

    private Route route(String from, String to, int transferPenalty)
    {
        return network.findRoute(network.findStation(from), network.findStation(to), transferPenalty);
    }

    @Test
    public void equalEndsGiveARouteWithNoTransfers()
    {
        assertEquals(0, route("Сокольники", "Сокольники", 0).transfers.length);
    }

    @Test
    public void travelTimeIsRoundedToTheNearestMinute()
    {
        // Half the start line's crowd level plus the 170 of the ride: never a whole minute, and
        // always past the half.
        assertEquals(Math.round((crowd(SOKOLNICHESKAYA) / 2 + 170) / 60.0),
                route("Университет", "Проспект Вернадского", 0).travelTime);
    }

    @Test
    public void transferCostsItsBaseCostPlusTheCrowdLevelOfTheLineEntered()
    {
        Route route = route("Охотный ряд", "Площадь Революции", 0);
        assertEquals(1, route.transfers.length);
        assertEquals(Math.round((crowd(SOKOLNICHESKAYA) / 2 + 60 + crowd(ARBATSKO_POKROVSKAYA)) / 60.0),
                route.travelTime);
    }

    @Test
    public void penaltyOnlySteersTheSearch()
    {
        // The same route either way: the penalty is left out of the time.
        assertEquals(route("Охотный ряд", "Площадь Революции", 0).travelTime,
                route("Охотный ряд", "Площадь Революции", 100).travelTime);

        // A trip whose quickest route, at this hour, has more transfers than another.
        String from = "Авиамоторная", to = "Багратионовская";
        if (Line.getTimeOfDay() == Line.TIME_NIGHT)
        {
            from = "Улица Подбельского";
            to = "Алтуфьево";
        }
        Route quickest = route(from, to, 0);
        Route alternative = route(from, to, 100);
        assertTrue(alternative.transfers.length < quickest.transfers.length);
        assertTrue(alternative.travelTime >= quickest.travelTime);
    }

    @Test
    public void unknownStationInACrossingIsNamed()
    {
        String[][] crossings = {{"Нигде", "Сокольники"}, {"Сокольники", "Нигде"}};
        for (String[] names : crossings)
        {
            try
            {
                new Network(new MetroMap("/scheme.xml").lines, new Crossing[] {new Crossing(names[0], names[1], 60)});
                fail();
            }
            catch (RuntimeException e)
            {
                assertEquals("No such station for cross 0 Нигде", e.getMessage());
            }
        }
    }
}
