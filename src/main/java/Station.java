/**
 * A map node. The visiting, distance and nextLink fields are scratch state of a route search
 * and are only meaningful after the last findDistance run.
 */
public class Station
{
    /** Полное название станции */
    String name;

    /** Время перегона до следующей станции */
    int timeToNext;

    /** Координаты станции на карте */
    int x, y;

    /** Выходящие из станции линки (на те же и другие линии) */
    Link[] links;

    /** Возвращает базовое название (без уточнения) */
    String getBaseName()
    {
        // Strips a bracketed qualifier: "A[2]" gives "A". A name with no '[' is returned whole.
        int index = name.indexOf('[');
        return index < 0 ? name : name.substring(0, index);
    }

    /** Добавление линка в массив links */
    void addLink(Station target, int cost)
    {
        addEdge(new Link(target, cost));
    }

    void addTransfer(Station target, int cost)
    {
        addEdge(new Transfer(this, target, cost));
    }

    /**
     * Grows the array by one per edge, so links holds exactly the edges added, in order.
     */
    private final void addEdge(Link edge)
    {
        if (links == null)
        {
            links = new Link[1];
        }
        else
        {
            Link[] newLinks = new Link[links.length + 1];
            System.arraycopy(links, 0, newLinks, 0, links.length);
            links = newLinks;
        }
        links[links.length - 1] = edge;
    }

    /** Ссылка на линию, которой принадлежит станция */
    Line line;

    boolean visiting;
    int distance;
    Link nextLink;

    void resetDistance()
    {
        distance = Integer.MAX_VALUE;
    }

    /**
     * Depth-first search over links; pathCost is the cost accumulated on reaching this station.
     * Returns the total cost at target, or Integer.MAX_VALUE when no branch reaches it.
     */
    int findDistance(Station target, int timeOfDay, int pathCost, int transferPenalty)
    {
        if (this == target)
        {
            return pathCost; //Нашли
        }
        int result = Integer.MAX_VALUE;
        // A branch is pruned when this station was already reached at equal or lower cost, or is
        // on the current path, which also stops cycles.
        if (pathCost < this.distance && !this.visiting)
        {
            //Путь дешевле, чем на предыдущих итерациях или ищем впервые
            int ndxMinLink = 0;
            visiting = true;
            for (int i = 0; i < links.length; i++)
            {
                //Поиск вглубь
                int branchDistance = links[i].target.findDistance(
                    target,
                    timeOfDay,
                    pathCost + links[i].getCost(timeOfDay, transferPenalty),
                    transferPenalty
                );
                if (branchDistance < result)
                {
                    result = branchDistance;
                    ndxMinLink = i;
                }
            }
            visiting = false;
            // Keeps the outgoing link of the cheapest branch, so the chosen route is followed
            // forward from the start.
            nextLink = links[ndxMinLink];
            distance = pathCost;
        }
        return result;
    }

    Station(String name, int timeToNext, int x, int y)
    {
        this.name = name;
        this.timeToNext = timeToNext;
        this.x = x;
        this.y = y;
    }
}
