/*
 * Shows a menu whose first entry opens the all-stations list and whose other entries each open one
 * line's stations. Labels and icons are built in two parallel arrays shifted by one, so entry i+1
 * stands for line i, and the selection handler undoes that shift. The logo is loaded once in a
 * static initializer; if loading fails it stays null and the first entry is shown without an icon.
 */
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class LineMenu extends List implements CommandListener
{
    static String[] buildLabels(Line[] lines)
    {
        // One extra slot holds the leading all-stations entry.
        String[] result = new String[lines.length + 1];
        result[0] = Strings.allStationsText;
        for (int i = 0; i < lines.length; i++)
        {
            result[i + 1] = lines[i].name;
        }
        return result;
    }

    static Image[] buildIcons(Line[] lines)
    {
        Image[] result = new Image[lines.length + 1];
        result[0] = logo;
        for (int i = 0; i < lines.length; i++)
        {
            result[i + 1] = lines[i].icon;
        }
        return result;
    }

    /** Создание формы для выбора линии */
    public LineMenu()
    {
        super(Strings.linesText, List.IMPLICIT, buildLabels(MetroMap.instance.lines), buildIcons(MetroMap.instance.lines));
        setCommandListener(this);
        addCommand(MetroNavigator.backCommand);
        Display.getDisplay(MetroNavigator.getInstance()).setCurrent(this);
    }

    public void commandAction(Command command, Displayable displayable)
    {
        MetroNavigator midlet = MetroNavigator.getInstance();
        if (command == MetroNavigator.backCommand)
        {
            Display.getDisplay(midlet).setCurrent(midlet.screen);
        }
        else
        {
            int selected = getSelectedIndex();
            switch (selected)
            {
                // A value of -1 means nothing is selected, so the command is ignored.
                case -1 :
                    break;

                case 0 :
                    new AllStations();
                    break;

                default :
                    new LineStations(selected - 1);
                    break;
            }
        }
    }

    static Image logo;

    static
    {
        try
        {
            logo = Image.createImage("/metro.png");
        }
        catch (IOException ex)
        {}
    }
}
