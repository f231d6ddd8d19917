/**
 * Groups the fixed English texts for titles, commands, error messages and route descriptions as
 * package-private constants.
 */
public class UiStrings {
   static final String ALL_STATIONS = "All stations";
   static final String QUIT = "Quit";
   static final String BACK = "Back";
   static final String SELECT = "Select";
   static final String SEARCH = "Search";
   static final String MIN_TIME = "Min.Time";
   static final String MIN_CROSSES = "Min.Crosses";
   static final String SHOW = "Show";
   static final String ROUTE_TITLE = "Route";
   static final String START_PREFIX = "Start: ";
   static final String END_PREFIX = "End: ";
   static final String ERROR_TITLE = "Error";
   static final String NO_START_MSG = "Specify start point";
   static final String NO_END_MSG = "Specify end point";
   static final String ROUTE_TIME_PREFIX = "Route time: ";
   /**
    * The leading newline makes each of these start on a new line when joined into a longer text.
    */
   static final String CROSSES_PREFIX = "\nCrosses: ";
   static final String STATIONS_PREFIX = "\nStations: ";
   /**
    * The leading and trailing punctuation and spaces let these pieces be concatenated directly
    * with station and line names.
    */
   static final String CROSS_AT_STATION = ".Cross at station ";
   static final String TO_LINE = " to line ";
   static final String TO_STATION = " to station ";
   static final String OF_LINE = " of line ";
   static final String SCHEME_TITLE = "Scheme";
   static final String ENTER_PREFIX = "Enter prefix";
   static final String LINES_TITLE = "Lines";
}
