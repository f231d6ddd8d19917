/**
 * A transfer between two stations of different lines, named as in MetroMap.lines, with its base
 * cost.
 */
public class Crossing
{
    String fromName;
    String toName;
    int cost;

    Crossing(String fromName, String toName, int cost)
    {
        this.fromName = fromName;
        this.toName = toName;
        this.cost = cost;
    }
}
