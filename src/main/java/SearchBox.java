/*
 * A text box of up to 8 characters that selects the first entry of the given list whose label
 * starts with the typed text, ignoring case, and then returns to that list. If nothing matches, an
 * error alert is shown, and it returns to the map screen rather than the list. Back returns to the
 * list unchanged.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class SearchBox extends TextBox implements CommandListener
{
    /** Создание формы для ввода подстроки поиска */
    SearchBox(List l)
    {
        super(Strings.enterPrefix, "", 8, TextField.ANY);
        list = l;
        setCommandListener(this);
        addCommand(MetroNavigator.searchCommand);
        addCommand(MetroNavigator.backCommand);
        Display.getDisplay(MetroNavigator.getInstance()).setCurrent(this);
    }

    /** Поиск станции, начинающейся с указанной подстроки */
    public void commandAction(Command command, Displayable displayable)
    {
        MetroNavigator midlet = MetroNavigator.getInstance();
        if (command == MetroNavigator.searchCommand)
        {
            // Both sides are upper-cased so the match ignores case, and an empty prefix matches
            // the first entry.
            String prefix = getString().toUpperCase();
            int n = list.size();
            for (int i = 0; i < n; i++)
            {
                if (list.getString(i).toUpperCase().startsWith(prefix))
                {
                    // Moving the selection to the match lets the list's select command act on it.
                    list.setSelectedIndex(i, true);
                    Display.getDisplay(midlet).setCurrent(list);
                    return;
                }
            }
            midlet.showError("Ничего не найдено");
        }
        else
        {
            Display.getDisplay(midlet).setCurrent(list);
        }
    }

    /** Список станций, в котором выполняется поиск */
    List list;
}
