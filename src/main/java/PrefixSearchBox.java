/*
 * Lets the user type up to 8 characters and moves the calling list's selection to the first item
 * whose text starts with them, ignoring case. Search compares upper-cased copies of the input and
 * of each item, selects the match and shows the list again; with no match an error message is
 * shown instead. Back returns to the list without changing its selection.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Implements station search menu
 */
public class PrefixSearchBox
      extends TextBox
      implements CommandListener {
   List list; // calling menu

   PrefixSearchBox(List list) {
      super(UiStrings.ENTER_PREFIX, "", 8, TextField.ANY);
      this.list = list;
      setCommandListener(this);
      addCommand(MetroNavigator.searchCommand);
      addCommand(MetroNavigator.backCommand);
      Display.getDisplay(MetroNavigator.getInstance()).setCurrent(this);
   }

   public void commandAction(Command c, Displayable ui) {
      MetroNavigator instance = MetroNavigator.getInstance();
      if (c == MetroNavigator.searchCommand) {
         String prefix = getString().toUpperCase();
         int size = list.size();
         // The first match wins, so on a sorted list this is the earliest matching name; an empty
         // prefix matches item 0.
         for (int i = 0; i < size; i++) {
            String item = list.getString(i).toUpperCase();
            if (item.startsWith(prefix)) {
               // select found list item
               list.setSelectedIndex(i, true);
               Display.getDisplay(instance).setCurrent(list);
               return;
            }
         }
         instance.showError("\u041d\u0438\u0447\u0435\u0433\u043e \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d\u043e");
      }
      else {
         Display.getDisplay(instance).setCurrent(list);
      }
   }
}
