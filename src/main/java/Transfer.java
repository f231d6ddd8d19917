/**
 * A change between stations; from is kept so the route can name both ends.
 */
public class Transfer extends Link
{
    /** Исходная станция для пересадки. Переводимся из этой в цель link.target */
    Station from;

    boolean isTransfer()
    {
        return true;
    }

    int getCost(int timeOfDay, int transferPenalty)
    {
        // Base cost plus the crowd level of the line being entered plus the caller's penalty, e.g.
        // 120 + 40 + 100 = 260.
        return cost + target.line.crowdLevels[timeOfDay] + transferPenalty;
    }

    Transfer(Station from, Station to, int cost)
    {
        super(to, cost);
        this.from = from;
    }
}
