/**
 * A one-way edge to a target station whose cost ignores the time of day and the transfer penalty.
 */
public class Link
{
    Station target;
    int cost;

    boolean isTransfer()
    {
        return false;
    }

    int getCost(int timeOfDay, int transferPenalty)
    {
        return cost;
    }

    Link(Station target, int cost)
    {
        this.target = target;
        this.cost = cost;
    }
}
