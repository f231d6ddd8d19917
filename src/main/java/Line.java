/*
 * Holds one metro line's name, stations, menu icon and crowd levels, and sorts the current hour
 * into one of three time bands used as an index into per-band arrays such as crowdLevels. The
 * constructor draws a 9x9 filled circle in the line colour and turns it into an immutable image
 * for list menus.
 */
import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Line
{
    /**
     * Hours 22 to 5 count as night, hours 7-9 and 18-19 as rush, and every other hour (6, 10-17,
     * 20-21) as normal. For example, 08:30 returns TIME_RUSH, which is 1.
     */
    static int getTimeOfDay()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        switch (calendar.get(Calendar.HOUR_OF_DAY))
        {
        
            case 0 :
            case 1 :
            case 2 :
            case 3 :
            case 4 :
            case 5 :
            case 22 :
            case 23 :
                return TIME_NIGHT;

            case 7 :
            case 8 :
            case 9 :
            case 18 :
            case 19 :
                return TIME_RUSH;

            default :
                return TIME_NORMAL;
        }
    }

    /** Название линии */
    String name;

    /** Станции на данной линии */
    Station[] stations;

    /** Иконка для меню */
    Image icon;

    /** Times */
    static final int TIME_NORMAL = 0;
    /**
     * The bands are numbered 0, 1 and 2, so they can index crowdLevels directly.
     */
    static final int TIME_RUSH = TIME_NORMAL + 1;
    static final int TIME_NIGHT = TIME_RUSH + 1;

    int[] peakFactors;

    /** Добавка ко времени пересадки на эту линию в зависимости от времени суток */
    int[] crowdLevels;

    Line(String name, int color, int[] crowdLevels, Station[] stations)
    {
        this.name = name;
        this.crowdLevels = crowdLevels;
        Image image = Image.createImage(9, 9);
        Graphics g = image.getGraphics();
        g.setColor(color);
        g.fillArc(0, 0, 9, 9, 0, 360);
        // Copies the mutable drawing into an immutable image, which is what list entries are
        // given.
        icon = Image.createImage(image);
        this.stations = stations;
    }
}
