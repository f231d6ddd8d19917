/*
 * Runs the metro navigator as a MIDlet: the constructor loads the scheme and builds the route
 * graph, and startApp creates the map canvas. setStation and selectNearestStation fill fromStation
 * and toStation. Once both ends are known, two routes are searched, one with transfer penalty 0
 * and one with 100. The first route is drawn on the canvas and described in an alert that returns
 * to the map.
 */
import java.util.Enumeration;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MetroNavigator extends MIDlet
{
    /**
     * Set by the constructor and cleared by exit, so getInstance returns null before construction
     * and after exit.
     */
    private static MetroNavigator instance = null;
    
    public MetroNavigator()
    { 
        MetroMap scheme = new MetroMap("/scheme.xml");
        network = new Network(scheme.lines, scheme.transfers);
        instance = this;
    }

    static MetroNavigator getInstance()
    {
        return instance;
    }
    
    public void setStation(Station station)
    {
        // Any other currentCommand, including null, makes the pick the end station.
        if (currentCommand == startCommand)
        {
            fromStation = station;
        }
        else
        {
            toStation = station;
        }
        if (fromStation != null && toStation != null)
        {
            // The penalty only enters link costs during the search; both routes report times
            // recomputed with penalty 0. Only the first is shown, and the second is kept in
            // alternativeRoute.
            route = network.findRoute(fromStation, toStation, 0);
            alternativeRoute = network.findRoute(fromStation,toStation,100);
            // The route alert returns to the map screen by itself.
            showRoute(route);
        }
        else
        {
            Display.getDisplay(this).setCurrent(screen);
        }
    }
        
    protected void destroyApp(boolean unconditional)
    {}

    protected void pauseApp()
    {}
    
    protected void startApp()
    {
        screen = new MapCanvas(this);
    }

    public void exit()
    {
        destroyApp(true);
        notifyDestroyed();
        instance = null;
    }

    void showAlert(AlertType type, String title, String message, int timeout)
    {
        Alert alert = new Alert(title);
        alert.setTimeout(timeout);
        alert.setString(message);
        alert.setType(type);
        // Passing screen as the next displayable returns the display to the map when the alert
        // times out or is dismissed.
        Display.getDisplay(this).setCurrent(alert, screen);
    }

    public void showError(String message)
    {
        showAlert(AlertType.ERROR, Strings.errorText, message, ALERT_TIMEOUT);
    }

    void showRoute(Route route)
    {
        String message = Strings.travelTimePrefix + route.travelTime +
                Strings.transfersPrefix + route.transfers.length +
                Strings.stationsPrefix + route.stationCount;

        for (int i = 0; i < route.transfers.length; i++)
        {
            String fromBaseName = route.transfers[i].from.getBaseName();
            String toBaseName = route.transfers[i].target.getBaseName();
            // Equal base names mean both ends share a name up to any '[' suffix, so the name is
            // printed once with the target line.
            if (fromBaseName.equals(toBaseName))
            {
                message += "\n" + (i + 1) +
                        Strings.transferAtStation + fromBaseName +
                        Strings.onLineText + route.transfers[i].target.line.name;
            }
            else
            {
                message += "\n" + (i + 1) +
                        Strings.transferAtStation + fromBaseName +
                        Strings.toStationText + toBaseName +
                        Strings.ofLineText + route.transfers[i].target.line.name;
            }
        }
        // The canvas gets the route before the alert appears, so the map behind it already shows
        // the route. Alert.FOREVER keeps the text up until it is dismissed.
        screen.setRoute(route);
        showAlert(AlertType.INFO, Strings.routeText, message, Alert.FOREVER);
    }

    void selectNearestStation(int x, int y)
    {
        Enumeration enumeration = network.stationsByName.elements();
        int minDist = Integer.MAX_VALUE;
        Station nearest = null;
        while (enumeration.hasMoreElements())
        {
            Station station = (Station) enumeration.nextElement();
            // Squared distance keeps the ordering without a square root. For example, a station at
            // (10, 20) and a tap at (13, 24) give 9 + 16 = 25.
            int dist = (station.x - x) * (station.x - x) + (station.y - y) * (station.y - y);
            // The strict comparison keeps the first of equally near stations in Hashtable
            // enumeration order, which is unspecified.
            if (dist < minDist)
            {
                minDist = dist;
                nearest = station;
            }
        }
        if (nearest != null)
        {
            // A tap completes the route only when a start exists and no end does; in every other
            // case it replaces the start and clears the end, so the next tap completes a new route.
            if (fromStation != null && toStation == null)
            {
                toStation = nearest;
                route = network.findRoute(fromStation, toStation, 0);
                alternativeRoute = network.findRoute(fromStation,toStation,100);
                showRoute(route);
            }
            else
            {
                fromStation = nearest;
                toStation = null;
            }
        }
    }



    /** Constants */
    static final Command

    	exitCommand   = new Command(Strings.exitText  , Command.BACK, 5),
    	backCommand   = new Command(Strings.backText  , Command.BACK, 1),
    	startCommand  = new Command(Strings.startText , Command.ITEM, 2),
    	endCommand    = new Command(Strings.endText   , Command.ITEM, 3),
    	selectCommand = new Command(Strings.selectText, Command.ITEM, 1),
    	searchCommand = new Command(Strings.searchText, Command.ITEM, 2),
    	minTimeCommand      = new Command(Strings.minTimeText      , Command.ITEM, 1),
    	minTransfersCommand = new Command(Strings.minTransfersText , Command.ITEM, 1),
    	showCommand   = new Command(Strings.showText , Command.ITEM, 1);

    /** Fields */

    
    /** Network of metro lines + transfer links */
    private Network network;

    /** Current stations */
    private Station fromStation, toStation;

    /** Menu commands */
    Command currentCommand;
        
    /** Calculated route */
    Route route, alternativeRoute;

    /** Screen widget */
    MapCanvas screen;

    /**
     * In milliseconds, as Alert.setTimeout expects, so error alerts last two seconds.
     */
    static final int ALERT_TIMEOUT = 2000;

}
