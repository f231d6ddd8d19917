/*
 * Builds an implicit list of every station on every line, labelled by base name with its line's
 * icon and sorted alphabetically, and shows it as soon as it is constructed. Stations, labels and
 * icons sit in three parallel arrays that the sort moves together, so a list index maps straight
 * back into stations when a choice goes to the midlet's setStation.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class AllStations extends List implements CommandListener
{
    /**
     * Same order as the list rows, so getSelectedIndex indexes it directly.
     */
    private Station[] stations;

    public AllStations()
    {
        super(Strings.allStationsText, List.IMPLICIT);
        Line[] lines = MetroMap.instance.lines;
        int stCount = 0;
        for(int i = 0; i < lines.length; i++)
        {
        	stCount += lines[i].stations.length;
        }
    	String[] labels = new String[stCount];
    	Image[] images = new Image[stCount];
        stations = new Station[stCount];
        
        int index = 0;
        for (int i = 0; i < lines.length; i++)
        {
            for(int j = 0; j < lines[i].stations.length; j ++) 
            {
            	stations[index] = lines[i].stations[j];
                // Rows with equal base names stay as separate entries, each with its own line
                // icon.
                labels[index] = stations[index].getBaseName();
                images[index] = lines[i].icon;
                index++;
            }
        }
        
        sortStations(stations, labels, images);
        
        for (int i = 0; i < stCount; i++)
        {
            append(labels[i], images[i]);
        }
        
        setCommandListener(this);
        addCommand(MetroNavigator.backCommand);
        addCommand(MetroNavigator.searchCommand);
        addCommand(MetroNavigator.selectCommand);
        Display.getDisplay(MetroNavigator.getInstance()).setCurrent(this);
    }

    public void commandAction(Command command, Displayable displayable)
    {
        MetroNavigator midlet = MetroNavigator.getInstance();
        if (command == MetroNavigator.searchCommand)
        {
            new SearchBox(this);
        }
        else if (command == MetroNavigator.backCommand)
        {
            Display.getDisplay(midlet).setCurrent(midlet.screen);
        }
        else
        {
            // Reached by selectCommand and by the implicit list's own select action.
            midlet.setStation(stations[getSelectedIndex()]);
        }
    }

    /** Сортировка вставками; минимальный элемент ставится в начало как ограничитель */
    private static void sortStations(Station[] stations, String[] labels, Image[] images){
    	// Example with labels C, A, B: the scan puts A in slot 0, giving A, C, B; then B is
    	// lifted, C shifts right, the shift loop stops at A, and B lands in slot 1.
    	// String.compareTo orders by character codes, not by locale.
    	int i, j, k, n;
    	Station tmpStation;
    	String stationname;
    	Image tmpImage;
    	n = stations.length - 1;
    	for (i = 1, j = 1; i != n; i++)
    		if (labels[j].compareTo(labels[i + 1]) > 0)
    			j = i + 1;
    	if (labels[0].compareTo(labels[j]) > 0)
    	{
    		tmpStation = stations[0];
    		stations[0] = stations[j];
    		stations[j] = tmpStation;
    		stationname = labels[0];
    		labels[0] = labels[j];
    		labels[j] = stationname;
    		tmpImage = images[0];
    		images[0] = images[j];
    		images[j] = tmpImage;
    	}
    	for (i = 1; i != n; )
    	{
    		j = i++;
    		if (labels[j].compareTo(labels[i]) > 0)
    		{
    			k = i;
    			tmpStation = stations[k];
    			stationname = labels[k];
    			tmpImage = images[k];
    			do
    			{
    				stations[k] = stations[j];
    				labels[k] = labels[j];
    				images[k] = images[j];
    				k--;
    				j--;
    			}
    			while (labels[j].compareTo(stationname) > 0);
    			stations[k] = tmpStation;
    			labels[k] = stationname;
    			images[k] = tmpImage;
    		}
    	}
    } 
}
