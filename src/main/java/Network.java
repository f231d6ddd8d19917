import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Builds the station graph from lines and crossings and searches routes in it.
 */
public class Network
{
    /**
     * Counts distinct station names.
     */
    public int getStationCount()
    {
        return stationsByName.size();
    }
    public Network(Line lines[], Crossing crossings[])
    {
        stationsByName = new Hashtable();

        //Add all regular lines to hashtable
        for (int i = 0; i < lines.length; i++)
        {
            Line line = lines[i];
            Station[] stations = line.stations;
            for (int j = 0; j < stations.length; j++)
            {
                //Привязка станций к линии
                stations[j].line = line;
                // Keyed by full name. A repeated name replaces the earlier station in the table,
                // so lookups and distance resets skip that station.
                stationsByName.put(stations[j].name, stations[j]);
            }
            //Построение цепочки через всю линию
            for (int j = 1; j < stations.length; j++)
            {
            	//a -> b, b -> a
                stations[j - 1].addLink(stations[j],stations[j - 1].timeToNext);
                // Both directions of a segment cost the timeToNext of the earlier station, e.g. 90
                // on station 0 makes the link between stations 0 and 1 cost 90 each way.
                stations[j].addLink(stations[j - 1],stations[j - 1].timeToNext);
            } 
            //Замыкание колец
            if(stations[stations.length-1].timeToNext != 0)
            {
            	//a -> b, b -> a
                stations[0].addLink(stations[stations.length-1],stations[stations.length-1].timeToNext);
                // A non-zero timeToNext on the last station closes the line into a ring with that
                // cost; zero leaves it open.
                stations[stations.length-1].addLink(stations[0],stations[stations.length-1].timeToNext);
            }
        }

        // Used only to size the scratch transfer array in findRoute.
        crossingCount = crossings.length;

        //Add all transfers
        for (int i = 0; i < crossings.length; i++)
        {
            Crossing crossing = crossings[i];
            Station from = (Station) stationsByName.get(crossing.fromName);
            Station to = (Station) stationsByName.get(crossing.toName);
            if (from == null)
            {
                // An unknown name in a crossing aborts construction and reports the crossing
                // index.
                throw new RuntimeException("No such station for cross " + i + " " + crossing.fromName);
            }
            if (to == null)
            {
                throw new RuntimeException("No such station for cross " + i + " " + crossing.toName);
            }
            // Each crossing yields two transfers with the same base cost.
            from.addTransfer(to, crossing.cost);
            to.addTransfer(from, crossing.cost);
        }
    }
    Station findStation(String name)
    {
        return (Station) stationsByName.get(name);
    }
    /**
     * transferPenalty only steers the search; the reported time is recomputed with penalty 0.
     * Equal ends return a route with no transfers whose only station is the start.
     */
    Route findRoute(Station from, Station to, int transferPenalty)
    {
        Station station;
        Route route = new Route();
        route.transfers = new Transfer[0];
        if (from == to)
        {
        	route.stations = new Station[] {from};
        	return route;
        }
        for (Enumeration enumeration = stationsByName.elements(); enumeration.hasMoreElements();)
        {
            station = (Station) enumeration.nextElement();
            // Clears costs left by the previous search so that pruning starts fresh.
            station.resetDistance();
        }
        int timeOfDay = Line.getTimeOfDay();
        // The trip starts at half the start line's crowd level, e.g. 60 gives 30.
        int pathCost = from.line.crowdLevels[timeOfDay] / 2;
        from.findDistance(to, timeOfDay, pathCost, transferPenalty);
        Link link = from.nextLink;
        Transfer[] transfers = new Transfer[crossingCount];
        int ntransfers = 0;
        int nstations = 0;
        // Walks the chain of chosen links from the start to count rides and transfers and to sum
        // the cost.
        do
        {
            if (link.isTransfer())
            {
                transfers[ntransfers++] = (Transfer) link;
            }
            else
            {
                nstations++;
            }
            pathCost += link.getCost(timeOfDay, 0);
            if (link.target == to)
            {
                // Each ride adds one station, each transfer adds two (its from and its target),
                // plus one for the start: 3 rides and 1 transfer give 6 slots.
                route.stations = new Station[nstations + ntransfers * 2 + 1];
                route.stations[0] = from;
                link = from.nextLink;
                int j = 0;
                do
                {
                    if (link.isTransfer())
                    {
                        route.stations[++j] = ((Transfer) link).from;
                    }
                    route.stations[++j] = link.target;
                    if (link.target == to)
                    {
                        // Rounds to the nearest multiple of 60: a cost of 150 gives 3.
                        route.travelTime = (pathCost + 30) / 60;
                        route.stationCount = nstations;
                        if (ntransfers > 0)
                        {
                            // Without transfers, the empty array set at the start is kept, so
                            // transfers is never null.
                            route.transfers = new Transfer[ntransfers];
                            System.arraycopy(transfers, 0, route.transfers, 0, ntransfers);
                        }
                        return route;
                    }
                    link = link.target.nextLink;
                }
                while (true);
            }
            link = link.target.nextLink;
        }
        while (true);
    }

    /**
     * Console dump of a route.
     */
    void printRoute(Route route)
    {
        System.out.println("Time: " + route.travelTime);
        System.out.println("Station: " + route.stationCount);
        for (int i = 0; i < route.transfers.length; i++)
        {
            String station = route.transfers[i].from.getBaseName();
            if (station.equals(route.transfers[i].target.getBaseName()))
            {
                System.out.println("Cross at station "+station+" of line " +
                    route.transfers[i].from.line.name
                    +" to line "+
                route.transfers[i].target.line.name
                );
            }
            else
            {
                System.out.println("Cross from station "+station+" of line " +
                    route.transfers[i].from.line.name
                    +" to line "
                    +route.transfers[i].target.line.name);
            }
        }
    } 

    Hashtable stationsByName;
    int crossingCount;
}
