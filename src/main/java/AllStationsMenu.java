/*
 * Builds one menu of every station on every line in MetroMap.instance, each entry showing the
 * station's base name and its line's icon, sorted by name. The constructor fills three parallel
 * arrays, sorts them together so index k still matches across all three, appends them, and shows
 * the list at once. In commandAction, search hands this list to PrefixSearchBox, back returns to
 * the navigator's main screen, and any other command selects a station.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

/**
 * Displays all metro stations in a menu
 */
public class AllStationsMenu
      extends List
      implements CommandListener {
   /**
    * Stations in displayed order, so a list index maps straight to its Station.
    */
   private Station stations[];

   public AllStationsMenu() {
      super(UiStrings.ALL_STATIONS, List.IMPLICIT);
      Line[] lines = MetroMap.instance.lines;
      // count total number of stations:
      int n = 0;
      for (int i = 0; i < lines.length; i++) {
         n += lines[i].stations.length;
      }
      // prepare station arrays for sorting
      String[] names = new String[n];
      Image[] icons = new Image[n];
      stations = new Station[n];
      // k is the next free slot across all lines and ends equal to n.
      int k = 0;
      for (int h = 0; h < lines.length; h++) {
         for (int i = 0; i < lines[h].stations.length; i++) {
            stations[k] = lines[h].stations[i];
            names[k] = stations[k].getBaseName();
            icons[k] = lines[h].icon;
            k++;
         }
      }
      // Must run before appending, since list positions follow array order.
      sortStations(stations, names, icons);
      for (int i = 0; i < n; i++) {
         append(names[i], icons[i]);
      }
      setCommandListener(this);
      addCommand(MetroNavigator.backCommand);
      addCommand(MetroNavigator.searchCommand);
      addCommand(MetroNavigator.selectCommand);
      Display.getDisplay(MetroNavigator.getInstance()).setCurrent(this);
   }

   public void commandAction(Command c, Displayable ui) {
      MetroNavigator instance = MetroNavigator.getInstance();
      if (c == MetroNavigator.searchCommand) {
         new PrefixSearchBox(this);
      }
      else if (c == MetroNavigator.backCommand) {
         Display.getDisplay(instance).setCurrent(instance.screen);
      }
      else { // select command
         // Works only because the list entries and stations share one sorted order.
         instance.setStation(stations[getSelectedIndex()]);
      }
   }


   /**
    * Sorts station arrays using insert sort algorithm.
    *
    * @param stations station array
    * @param names   corresponding names array
    * @param icons   corresponding icons array
    */
   private static void sortStations(Station[] stations, String[] names, Image[] icons) {
      // The first pass moves the smallest name to index 0, so the insertion pass's do-while can
      // stop on names[0] without a bounds check. Example C, A, B: min becomes 1, and C > A swaps
      // them to A, C, B; at i = 1, C > B, so B is saved, C shifts right, A > B fails, and B lands
      // at index 1, giving A, B, C.
      int min = 1, i,
            last = stations.length - 1;

      // find min
      for (i = 1; i != last; i++) {
         if (names[min].compareTo(names[i + 1]) > 0) {
            min = i + 1;
         }
      }
      // place it on it's place:
      if (names[0].compareTo(names[min]) > 0) {
         int j;
         Station tmp = stations[0];
         stations[0] = stations[j = min];
         stations[j] = tmp;
         String nt = names[0];
         names[0] = names[j = min];
         names[j] = nt;
         Image it = icons[0];
         icons[0] = icons[j = min];
         icons[j] = it;
      }

      for (i = 1; i != last; i++) {
         int j = i;
         // j += 1 inside the condition leaves j at i + 1, the element being inserted.
         if (names[j].compareTo(names[j += 1]) > 0) { // name of i+1 station is less,
            // so we need sort station
            Station currentStation = stations[j];
            String currentName = names[j];
            Image currentIcon = icons[j];
            do {
               stations[j] = stations[j - 1];
               names[j] = names[j - 1];
               icons[j] = icons[j - 1];
               j--;
            } while (names[j - 1].compareTo(currentName) > 0);
            stations[j] = currentStation;
            names[j] = currentName;
            icons[j] = currentIcon;
         }
      }
   }
}
