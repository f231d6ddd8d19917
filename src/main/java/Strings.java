/** Contains all program strings */
public class Strings
{
    /**
     * Holds all user-visible texts in Russian, so commands, menu titles, alerts and route messages
     * draw their wording from one place. The prefixes that begin with a newline are joined by
     * showRoute after the travel time, so each count appears on its own line.
     */
    final static String
        allStationsText = "Все станции",
    	exitText   = "Выход",
    	backText   = "Назад",
    	selectText = "Выбрать",
    	searchText = "Поиск",
    	minTimeText      = "Мин.время",
    	minTransfersText = "Мин.пересадок",
    	showText   = "Показать",
    	routeText = "Маршрут",
    	startText  = "Начало",
    	endText  = "Конец",
    	errorText = "Ошибка",
    	setStartPrompt = "Задайте начало маршрута",
    	setEndPrompt = "Задайте конец маршрута",
    	travelTimePrefix = "Время в пути: ",
    	transfersPrefix = "\nПересадок: ",
    	stationsPrefix = "\nСтанций: ",
    	transferAtStation = ".Пересадка на станции ",
    	onLineText = " на линию ",
    	toStationText = " на станцию ",
    	ofLineText = " линии ",
    	schemeName = "Схема", 
    	enterPrefix = "Введите префикс",
    	linesText = "Линии";
}
