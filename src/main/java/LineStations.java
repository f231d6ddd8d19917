/*
 * Lists one line's stations in their stored order, without icons, and passes the chosen station to
 * the midlet. The entries are appended in the same order as the line's stations array, so the
 * selected index maps straight back into that array. Search opens a prefix box over this list, and
 * back returns to the map screen.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class LineStations extends List implements CommandListener
{
    private int lineIndex;

    /** Создание формы для выбора станции на линии */
    public LineStations(int lineIndex)
    {
        super(MetroMap.instance.lines[lineIndex].name, List.IMPLICIT);
        // The index is kept so that commandAction can look the line up again from the shared map.
        this.lineIndex = lineIndex;

        Line line = MetroMap.instance.lines[lineIndex];
        for (int i = 0; i < line.stations.length; i++)
        {
            append(line.stations[i].getBaseName(), null);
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
            // This branch handles select and any other command that is not search or back.
            midlet.setStation(MetroMap.instance.lines[lineIndex].stations[getSelectedIndex()]);
        }
    }
}
