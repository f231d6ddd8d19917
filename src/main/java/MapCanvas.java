/*
 * A MIDP canvas that draws a scrollable metro map from 100-pixel tile images and overlays the
 * current route as a blinking dotted polyline with 5-pixel station dots. The viewport origin
 * (viewX, viewY) is moved by keys, kept inside MetroMap bounds by clampView, and recentred on
 * stations by centerOn; pointer taps are turned into map coordinates for the navigator. setRoute
 * must run before any route is drawn: it starts a one-second repaint timer whose ticks drive both
 * the blinking and the station-by-station walk started by the show command. Held keys are repeated
 * by a second timer that calls handleKey, which shares the canvas lock with paint.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MapCanvas extends Canvas implements CommandListener {
    MetroNavigator navigator;
    static Image[][] tiles;
    private int viewX, viewY;
    private int viewWidth, viewHeight;
    private Route route;
    private Timer refreshTimer;
    /**
     * Incremented on each paint that has a route; its parity picks the line colour and paces the
     * highlight walk.
     */
    private int blinkTick;
    /**
     * Index of the station highlighted during a walk, or -1 when every visible station is drawn
     * instead.
     */
    private int highlightIndex;
    private Image[] icons;
    private int stepCount;
    private int[] pathMarks;
    private int lastState;
    private Timer keyTimer = new Timer();
    private KeyRepeatTask keyTask;

    /**
     * Pixels the viewport moves per key action, on each axis it touches.
     */
    static final int STEP = 50;
    static final int REFRESH_DELAY = 1000;
    static final int TILE = 100;
    static final int FIRST_INDEX = 0;
    static final int WHITE = 0xffffff;
    /**
     * Delay in milliseconds before a held key starts repeating; repeats then come every 100 ms.
     */
    static final int KEY_REPEAT_DELAY = 1000;

    /**
     * Puts the station at the screen centre, then clamps; e.g. a station at (400,300) on a 240x320
     * screen gives viewX=280, viewY=140 before clamping.
     */
    private void centerOn(int index) {
        viewX = route.stations[index].x - viewWidth / 2;
        viewY = route.stations[index].y - viewHeight / 2;
        clampView();
    }

    MapCanvas(MetroNavigator nav) {
        navigator = nav;
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();
        lastState = 0;
        this.setCommandListener(this);
        this.addCommand(MetroNavigator.endCommand);
        this.addCommand(MetroNavigator.startCommand);
        this.addCommand(MetroNavigator.exitCommand);

        // Starts at half the spare map width, rounded down to a tile edge: map width 1000 and
        // screen 240 give (760/2)/100*100 = 300; a screen at least as wide as the map starts at 0.
        viewX = viewWidth < MetroMap.width ? ((MetroMap.width - viewWidth) / 2 / TILE) * TILE : 0;
        viewY = viewHeight < MetroMap.height ? ((MetroMap.height - viewHeight) / 2 / TILE) * TILE : 0;

        Display.getDisplay(nav).setCurrent(this);
    }

    /**
     * Offers only the command that switches to the other route, and only when that other route
     * exists; then resets the walk, centres on the first station and restarts the repaint timer.
     */
    void setRoute(Route route) {
        this.route = route;

        if (route == navigator.alternativeRoute) {
            this.removeCommand(MetroNavigator.minTransfersCommand);
            if (navigator.route != null) {
                this.addCommand(MetroNavigator.minTimeCommand);
            }
        } else {
            this.removeCommand(MetroNavigator.minTimeCommand);
            if (navigator.alternativeRoute != null) {
                this.addCommand(MetroNavigator.minTransfersCommand);
            }
        }

        highlightIndex = -1;
        this.addCommand(MetroNavigator.showCommand);

        // Reads stations[0], so the route needs at least one station.
        centerOn(FIRST_INDEX);
        // The old timer is cancelled so only one repaint timer drives the blink.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = new Timer();
        refreshTimer.scheduleAtFixedRate(new RepaintTask(this), REFRESH_DELAY, REFRESH_DELAY);
        this.repaint();
    }

    /**
     * Returns null when the resource is missing or cannot be decoded, which paint turns into a
     * blank cell.
     */
    private Image loadTile(int n) {
        try {
            return Image.createImage("/scheme" + n + ".png");
        } catch (Exception x) {
            return null;
        }
    }

    /**
     * Synchronized with handleKey so the key-repeat timer thread cannot move the viewport halfway
     * through a frame.
     */
    protected synchronized void paint(Graphics g) {
        g.setColor(WHITE);
        g.fillRect(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());

        // Starts at the tile edge at or above the viewport; viewY=250 gives Y=200, drawn 50 pixels
        // above the screen top.
        int Y = (viewY / TILE);
        Y *= TILE;
        for (; Y < viewY + viewHeight && Y < MetroMap.height; Y += TILE) {
            int X = (viewX / TILE);
            X *= TILE;
            for (; X < viewX + viewWidth && X < MetroMap.width; X += TILE) {
                // tiles are numbered row by row, starting at 1
                Image backTile = loadTile(Y / TILE * MetroMap.width / TILE + X / TILE + 1);
                if (backTile != null) {
                    g.drawImage(backTile, X - viewX, Y - viewY, Graphics.TOP | Graphics.LEFT);
                } else {
                    // The colour is still white here, so a missing tile is drawn as a blank
                    // square.
                    g.fillRect(X - viewX, Y - viewY, TILE, TILE);
                }
            }
        }

        if (route != null) {
            // Odd ticks draw the route black and even ticks white, so with one repaint per second
            // the line blinks; key-driven repaints also advance the tick.
            if (((++blinkTick) & 1) != 0) {
                g.setColor(0x000000);
            } else {
                g.setColor(WHITE);
            }
            
            g.setStrokeStyle(Graphics.DOTTED);
            for (int i = 1; i < route.stations.length; i++) {
                int x1 = route.stations[i - 1].x;
                int y1 = route.stations[i - 1].y;
                int x2 = route.stations[i].x;
                int y2 = route.stations[i].y;
                // clip the segment to the visible area
                if (x1 < viewX) {
                    if (x2 < viewX) {
                        continue;
                    }
                    
                    y1 += (y2 - y1) * (viewX - x1) / (x2 - x1);
                    x1 = viewX;
                } else if (x1 > viewX + viewWidth) {
                    if (x2 > viewX + viewWidth) {
                        continue;
                    }
                    
                    y1 += (y2 - y1) * (viewX + viewWidth - x1) / (x2 - x1);
                    x1 = viewX + viewWidth;
                }
                // The start is already inside the x range here, so x1-x2 is never zero when this
                // divides.
                if (x2 < viewX) {
                    y2 += (y1 - y2)	* (viewX - x2) / (x1 - x2);
                    x2 = viewX;
                } else if (x2 > viewX + viewWidth) {
                    y2 += (y1 - y2)	* (viewX + viewWidth - x2) / (x1 - x2);
                    x2 = viewX + viewWidth;
                }
                if (y1 < viewY)	{
                    if (y2 < viewY)	{
                        continue;
                    }
                    x1 += (x2 - x1) * (viewY - y1) / (y2 - y1);
                    y1 = viewY;
                } else if (y1 > viewY + viewHeight)   {
                    if (y2 > viewY + viewHeight)   {
                        continue;
                    }
                    x1 += (x2 - x1) * (viewY + viewHeight - y1) / (y2 - y1);
                    y1 = viewY + viewHeight;
                }
                if (y2 < viewY) {
                    x2 += (x1 - x2) * (viewY - y2) / (y1 - y2);
                    y2 = viewY;
                } else if (y2 > viewY + viewHeight) {
                    x2 += (x1 - x2) * (viewY + viewHeight - y2) / (y1 - y2);
                    y2 = viewY + viewHeight;
                }

                // Map coordinates are shifted by the viewport origin to get screen coordinates.
                g.drawLine(x1 - viewX, y1 - viewY, x2 - viewX, y2 - viewY);
            }

            if (highlightIndex >= 0) {
                // The dot is a 5x5 circle whose top-left is 2 pixels up and left of the station.
                g.fillArc(route.stations[highlightIndex].x - viewX - 2,
                                route.stations[highlightIndex].y - viewY - 2, 5, 5, 0, 360);

                // Advances on even ticks only; after show resets the tick to 0, the first paint
                // makes it 1 and keeps station 0, the second makes it 2 and moves on, so each
                // station lasts two paints until the walk ends at -1.
                if ((blinkTick & 1) == 0) {
                    if (++highlightIndex >= route.stations.length) {
                        highlightIndex = -1;
                    } else {
                        centerOn(highlightIndex);
                    }
                }
            } else {
                for (int i = 0; i < route.stations.length; i++) {
                    int stationX = route.stations[i].x;
                    int stationY = route.stations[i].y;
                    // Right and bottom edges are exclusive, matching the viewport width and
                    // height.
                    if (stationX >= viewX && stationY >= viewY && stationX < viewX + viewWidth && stationY < viewY + viewHeight) {
                        g.fillArc(stationX - viewX - 2, stationY - viewY - 2, 5, 5, 0, 360);
                    }
                }
            }
        }
    }

    public void commandAction(Command c, Displayable d) {
        if (c == MetroNavigator.exitCommand) {
            // The repaint timer is stopped before the navigator exits so no further repaints are
            // queued.
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }

            navigator.exit();
        } else if (c == MetroNavigator.endCommand) {
            // Start and end differ only in the command stored on the navigator before a LineMenu
            // is created.
            navigator.currentCommand = c;
            new LineMenu();
        } else if (c == MetroNavigator.startCommand) {
            navigator.currentCommand = c;
            new LineMenu();
        } else if (c == MetroNavigator.showCommand) {
            // Restarts the walk at the first station with the tick reset so its pacing starts from
            // a known parity.
            highlightIndex = FIRST_INDEX;
            blinkTick = 0;
            centerOn(FIRST_INDEX);
        } else if (c == MetroNavigator.minTransfersCommand) {
            navigator.showRoute(navigator.alternativeRoute);
        } else if (c == MetroNavigator.minTimeCommand) {
            navigator.showRoute(navigator.route);
        }
    }

    /**
     * Keeps the viewport inside the map on each axis when the map is at least as large as the
     * screen.
     */
    private void clampView() {
        if (viewX < 0) {
            viewX = 0;
        } else if (viewX + viewWidth > MetroMap.width) {
            viewX = MetroMap.width - viewWidth;
        }
        if (viewY < 0) {
            viewY = 0;
        } else if (viewY + viewHeight > MetroMap.height) {
            viewY = MetroMap.height - viewHeight;
        }
    }

    public void pointerPressed(int x, int y) {
        // Screen coordinates become map coordinates by adding the viewport origin.
        navigator.selectNearestStation(viewX + x, viewY + y);
    }

    /**
     * Only schedules repeats (first after 1000 ms, then every 100 ms), cancelling any earlier task
     * so one key repeats at a time; the single guaranteed move happens on release.
     */
    public void keyPressed(int key) {
        if (keyTask != null) {
            keyTask.cancel();
        }
        keyTask = new KeyRepeatTask(this, key);
        keyTimer.schedule(keyTask, KEY_REPEAT_DELAY, 100);
    }

    public void keyReleased(int key) {
        // A short tap therefore moves once on release; a long hold moves once per repeat plus once
        // more here.
        handleKey(key);
        if (keyTask != null) {
            keyTask.cancel();
            keyTask = null;
        }
    }

    /**
     * Number keys 2, 4, 6, 8 move straight and 1, 3, 7, 9 move diagonally; other keys fall back to
     * game actions, and a key matching neither returns without repainting. Any move cancels the
     * walk, clamps and repaints.
     */
    public synchronized void handleKey(int key) {
        switch (key) {
            case KEY_NUM8:
                viewY += STEP;
                break;
            case KEY_NUM2:
                viewY -= STEP;
                break;
            case KEY_NUM4:
                viewX -= STEP;
                break;
            case KEY_NUM6:
                viewX += STEP;
                break;
            case KEY_NUM1:
                viewX -= STEP;
                viewY -= STEP;
                break;
            case KEY_NUM3:
                viewX += STEP;
                viewY -= STEP;
                break;
            case KEY_NUM7:
                viewX -= STEP;
                viewY += STEP;
                break;
            case KEY_NUM9:
                viewX += STEP;
                viewY += STEP;
                break;
            default:
                switch (getGameAction(key)) {
                    case LEFT:
                        viewX -= STEP;
                        highlightIndex = -1;
                        clampView();
                        repaint();
                        return;
                    case RIGHT:
                        viewX += STEP;
                        highlightIndex = -1;
                        clampView();
                        repaint();
                        return;
                    case UP:
                        viewY -= STEP;
                        highlightIndex = -1;
                        clampView();
                        repaint();
                        return;
                    case DOWN:
                        viewY += STEP;
                        highlightIndex = -1;
                        clampView();
                        repaint();
                        return;
                }
                return;
        }
        highlightIndex = -1;
        clampView();
        repaint();
    }

    /**
     * Timer task that asks the canvas to repaint; paint itself then runs on the display thread.
     */
    static class RepaintTask extends TimerTask {
        private final MapCanvas mapCanvas;

        RepaintTask(MapCanvas mapCanvas) {
            this.mapCanvas = mapCanvas;
        }

        public void run() {
            mapCanvas.repaint();
        }
    }

    /**
     * Timer task that replays one key code through handleKey on the key timer's thread.
     */
    static class KeyRepeatTask extends TimerTask {
        int keyCode;
        private final MapCanvas mapCanvas;

        KeyRepeatTask(MapCanvas mapCanvas, int keyCode) {
            this.mapCanvas = mapCanvas;
            this.keyCode = keyCode;
        }

        public void run() {
            mapCanvas.handleKey(keyCode);
        }
    }
}
