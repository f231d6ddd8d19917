/**
 * A route found by Network.findRoute: its stations from start to end, its transfers in order, the
 * travel time in minutes and the number of rides between neighbouring stations.
 */
public class Route
{
    Station[] stations;
    Transfer[] transfers;
    int travelTime;
    int stationCount;
}
