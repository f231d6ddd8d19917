/**
 * Holds a fixed, in-code model of a metro network: an array of lines, each with its ordered
 * stations, and an array of transfers that link stations by name. Both arrays are instance fields
 * filled by initializers, so every new MetroMap builds its own fresh Line, Station and Crossing
 * objects before the constructor body runs. The constructor then publishes the object through the
 * static instance field, and other code reads the map from there. A MetroMap must be constructed
 * before instance is read. Transfers refer to stations only by their name strings, so code using
 * them has to resolve each name against the stations held in lines.
 */
public class MetroMap {

    /**
     * Null until the first MetroMap is constructed. Each construction overwrites it, so it always
     * points at the most recently built map, and readers get that object's own lines and transfers
     * arrays. It is public and not final, so code outside the class can also replace it.
     */
    public static MetroMap instance;
    /**
     * A compile-time constant shared by every instance. It is fixed in the class and does not
     * depend on the constructor argument.
     */
    final static int padding = 100;
    /**
     * Both are 600. Across all stations in lines, the third Station argument runs from 83 to 501
     * and the fourth from 3 to 597, so both fall inside 0 to 600. A new station should keep to
     * that range unless these constants change too.
     */
    final static int width = 600, height = 600;

    //Главный конструктор
    public MetroMap(String resourceName){
        // Java runs the field initializers for lines and transfers before this constructor body,
        // so both arrays are fully built by the time the object becomes visible through instance.
        // If several maps are created, the static field keeps only the last one.
        instance = this;
    }


    /**
     * Eleven lines, each built from a name, a six-hex-digit literal, an array of three ints and
     * its stations in listed order. When a station name occurs on more than one line, a bracket
     * suffix keeps every station name in this table unique, so a transfer can name one exact
     * station: for example Киевская[3], Киевская[4] and Киевская[кольцевая]. Every line except
     * Кольцевая ends with a station whose second argument is 0. Кольцевая ends with
     * Киевская[кольцевая] at 180, and Парк культуры[кольцевая] comes first. Stations that meet in
     * a transfer often repeat the same third and fourth numbers: all three Киевская entries pass
     * 154 and 325. If you rename a station here, update every matching string in transfers too.
     */
    Line[] lines = {
            new Line("Сокольническая", 0xFF0000, new int[]{120, 90, 360}, new Station[]{
                    new Station("Улица Подбельского", 120, 486, 3),
                    new Station("Черкизовская", 240, 486, 14),
                    new Station("Преображенская площадь", 180, 486, 26),
                    new Station("Сокольники", 120, 486, 36),
                    new Station("Красносельская", 120, 486, 47),
                    new Station("Комсомольская[радиальная]", 120, 382, 207),
                    new Station("Красные ворота", 60, 368, 221),
                    new Station("Чистые пруды", 120, 349, 239),
                    new Station("Лубянка", 90, 321, 268),
                    new Station("Охотный ряд", 100, 285, 304),
                    new Station("Библиотека им.Ленина", 100, 231, 357),
                    new Station("Кропоткинская", 130, 205, 384),
                    new Station("Парк культуры[радиальная]", 140, 192, 397),
                    new Station("Фрунзенская", 100, 83, 531),
                    new Station("Спортивная", 160, 83, 542),
                    new Station("Воробьёвы горы", 200, 83, 553),
                    new Station("Университет", 170, 83, 564),
                    new Station("Проспект Вернадского", 180, 83, 575),
                    new Station("Юго-Западная", 0, 83, 591),
            }),
            new Line("Замоскворецкая", 0x00D080, new int[]{120, 120, 360}, new Station[]{
                    new Station("Речной вокзал", 120, 187, 3),
                    new Station("Водный стадион", 180, 187, 14),
                    new Station("Войковская", 180, 187, 25),
                    new Station("Сокол", 120, 187, 36),
                    new Station("Аэропорт", 180, 187, 47),
                    new Station("Динамо", 180, 187, 58),
                    new Station("Белорусская[радиальная]", 120, 221, 187),
                    new Station("Маяковская", 120, 225, 213),
                    new Station("Тверская", 120, 225, 241),
                    new Station("Театральная", 180, 294, 313),
                    new Station("Новокузнецкая", 120, 329, 347),
                    new Station("Павелецкая[радиальная]", 180, 380, 399),
                    new Station("Автозаводская", 300, 386, 414),
                    new Station("Коломенская", 240, 386, 425),
                    new Station("Каширская[2]", 180, 386, 438),
                    new Station("Кантемировская", 120, 386, 544),
                    new Station("Царицыно", 180, 386, 555),
                    new Station("Орехово", 120, 386, 566),
                    new Station("Домодедовская", 180, 386, 577),
                    new Station("Красногвардейская", 0, 386, 593),
            }),
            new Line("Арбатско-Покровская", 0x0000FF, new int[]{180, 120, 300}, new Station[]{
                    new Station("Щелковская", 120, 501, 115),
                    new Station("Первомайская", 180, 501, 126),
                    new Station("Измайловская", 180, 501, 137),
                    new Station("Измайловский парк", 180, 501, 148),
                    new Station("Семеновская", 120, 501, 159),
                    new Station("Электрозаводская", 180, 501, 170),
                    new Station("Бауманская", 180, 501, 181),
                    new Station("Курская[3]", 180, 417, 265),
                    new Station("Площадь Революции", 120, 303, 322),
                    new Station("Арбатская[3]", 120, 225, 367),
                    new Station("Смоленская[3]", 120, 169, 340),
                    new Station("Киевская[3]", 240, 154, 325),
                    new Station("Парк Победы[3]", 0, 83, 308),
            }),
            new Line("Филевская", 0x00FFFF, new int[]{180, 120, 360}, new Station[]{
                    new Station("Строгино", 180, 83, 101),
                    new Station("Крылатское", 180, 83, 112),
                    new Station("Молодежная", 120, 83, 123),
                    new Station("Кунцевская", 120, 83, 138),
                    new Station("Пионерская", 120, 83, 162),
                    new Station("Филевский парк", 180, 83, 173),
                    new Station("Багратионовская", 180, 83, 184),
                    new Station("Фили", 120, 83, 195),
                    new Station("Кутузовская", 120, 83, 206),
                    new Station("Студенческая", 120, 83, 217),
                    new Station("Киевская[4]", 120, 154, 325),
                    new Station("Смоленская[4]", 60, 188, 326),
                    new Station("Арбатская[4]", 60, 203, 341),
                    new Station("Александровский сад", 0, 219, 357),
            }),
            new Line("Кольцевая", 0x804000, new int[]{120, 60, 300}, new Station[]{
                    new Station("Парк культуры[кольцевая]", 180, 192, 397),
                    new Station("Октябрьская[кольцевая]", 120, 237, 427),
                    new Station("Добрынинская", 180, 286, 435),
                    new Station("Павелецкая[кольцевая]", 180, 380, 399),
                    new Station("Таганская[кольцевая]", 180, 410, 357),
                    new Station("Курская[кольцевая]", 180, 417, 265),
                    new Station("Комсомольская[кольцевая]", 180, 382, 207),
                    new Station("Проспект Мира[кольцевая]", 240, 349, 182),
                    new Station("Новослободская", 120, 261, 172),
                    new Station("Белорусская[кольцевая]", 180, 221, 187),
                    new Station("Краснопресненская", 180, 183, 216),
                    new Station("Киевская[кольцевая]", 180, 154, 325),
            }),
            new Line("Калужско-Рижская", 0xFFC040, new int[]{120, 90, 360}, new Station[]{
                    new Station("Медведково", 180, 386, 3),
                    new Station("Бабушкинская", 120, 386, 14),
                    new Station("Свиблово", 120, 386, 25),
                    new Station("Ботанический сад", 180, 386, 37),
                    new Station("ВДНХ", 120, 386, 47),
                    new Station("Алексеевская", 180, 386, 59),
                    new Station("Рижская", 120, 386, 69),
                    new Station("Проспект Мира[радиальная]", 120, 349, 181),
                    new Station("Сухаревская", 120, 349, 213),
                    new Station("Тургеневская", 120, 349, 251),
                    new Station("Китай-город[6]", 180, 349, 298),
                    new Station("Третьяковская[5]", 180, 318, 347),
                    new Station("Октябрьская[радиальная]", 120, 237, 427),
                    new Station("Шаболовская", 180, 187, 487),
                    new Station("Ленинский проспект", 180, 187, 498),
                    new Station("Академическая", 120, 187, 509),
                    new Station("Профсоюзная", 120, 187, 520),
                    new Station("Новые Черемушки", 180, 187, 531),
                    new Station("Калужская", 120, 187, 542),
                    new Station("Беляево", 120, 187, 553),
                    new Station("Коньково", 240, 187, 564),
                    new Station("Теплый Стан", 180, 187, 575),
                    new Station("Ясенево", 120, 187, 586),
                    new Station("Битцевский парк", 0, 187, 597),
            }),
            new Line("Таганско-Краснопресненская", 0xFF00FF, new int[]{180, 60, 300}, new Station[]{
                    new Station("Планерная", 120, 172, 80),
                    new Station("Сходненская", 180, 172, 91),
                    new Station("Тушинская", 240, 172, 102),
                    new Station("Щукинская", 180, 172, 113),
                    new Station("Октябрьское поле", 180, 172, 124),
                    new Station("Полежаевская", 120, 172, 135),
                    new Station("Беговая", 120, 172, 146),
                    new Station("Улица 1905 года", 120, 172, 157),
                    new Station("Баррикадная", 180, 175, 208),
                    new Station("Пушкинская", 120, 219, 251),
                    new Station("Кузнецкий мост", 120, 313, 260),
                    new Station("Китай-город[7]", 180, 350, 297),
                    new Station("Таганская[радиальная]", 120, 410, 357),
                    new Station("Пролетарская", 120, 452, 399),
                    new Station("Волгоградский проспект", 240, 486, 516),
                    new Station("Текстильщики", 180, 486, 527),
                    new Station("Кузьминки", 180, 486, 538),
                    new Station("Рязанский проспект", 120, 486, 549),
                    new Station("Выхино", 0, 486, 560),
            }),
            new Line("Калининская", 0xFFFF00, new int[]{180, 120, 360}, new Station[]{
                    new Station("Новогиреево", 120, 501, 228),
                    new Station("Перово", 180, 501, 239),
                    new Station("Шоссе Энтузиастов", 120, 501, 250),
                    new Station("Авиамоторная", 180, 501, 261),
                    new Station("Площадь Ильича", 120, 452, 310),
                    new Station("Марксистская", 120, 414, 344),
                    new Station("Третьяковская[8]", 0, 318, 347),
            }),
            new Line("Серпуховско-Тимирязевская", 0xC0C0C0, new int[]{180, 120, 360}, new Station[]{
                    new Station("Алтуфьево", 180, 312, 3),
                    new Station("Бибирево", 180, 312, 14),
                    new Station("Отрадное", 180, 312, 25),
                    new Station("Владыкино", 180, 312, 36),
                    new Station("Петровско-Разумовская", 180, 286, 78),
                    new Station("Тимирязевская", 120, 261, 113),
                    new Station("Дмитровская", 180, 261, 124),
                    new Station("Савеловская", 120, 261, 135),
                    new Station("Менделеевская", 120, 261, 160),
                    new Station("Цветной бульвар", 120, 281, 191),
                    new Station("Чеховская", 180, 231, 251),
                    new Station("Боровицкая", 120, 237, 367),
                    new Station("Полянка", 120, 286, 417),
                    new Station("Серпуховская", 180, 286, 447),
                    new Station("Тульская", 240, 286, 469),
                    new Station("Нагатинская", 120, 286, 480),
                    new Station("Нагорная", 120, 286, 491),
                    new Station("Нахимовский проспект", 120, 286, 502),
                    new Station("Севастопольская", 120, 286, 518),
                    new Station("Чертановская", 180, 286, 536),
                    new Station("Южная", 120, 286, 547),
                    new Station("Пражская", 180, 286, 558),
                    new Station("Улица Академика Янгеля", 120, 286, 569),
                    new Station("Аннино", 120, 286, 580),
                    new Station("Бульвар Дмитрия Донского", 0, 286, 596),
            }),
            new Line("Люблинская", 0x80FF80, new int[]{180, 180, 360}, new Station[]{
                    new Station("Чкаловская", 180, 419, 277),
                    new Station("Римская", 180, 452, 322),
                    new Station("Крестьянская застава", 120, 452, 387),
                    new Station("Дубровка", 120, 404, 506),
                    new Station("Кожуховская", 240, 404, 517),
                    new Station("Печатники", 180, 404, 528),
                    new Station("Волжская", 180, 404, 540),
                    new Station("Люблино", 180, 404, 550),
                    new Station("Братиславская", 120, 404, 560),
                    new Station("Марьино", 0, 404, 572),
            }),
            new Line("Каховская", 0x40C0C0, new int[]{300, 180, 600}, new Station[]{
                    new Station("Каширская[11]", 180, 386, 438),
                    new Station("Варшавская", 180, 361, 461),
                    new Station("Каховская", 0, 298, 518),
            }),
    };

    /**
     * Each Crossing pairs two station names that must match a name in lines exactly, bracket
     * suffix included. The names are plain strings, so the compiler cannot catch a misspelling;
     * the pair would simply match no station. The third argument is always a multiple of 60 from
     * 60 to 300. Each pair appears once, in one order only. For a hub of three stations every pair
     * is written out: the Киевская group has three entries, [4] with кольцевая, [3] with [4], and
     * кольцевая with [3]. The linked stations usually share coordinates in lines: Каширская[2] and
     * Каширская[11] both pass 386 and 438, and their crossing passes 60.
     */
    Crossing[] transfers = {
            new Crossing("Киевская[4]", "Киевская[кольцевая]", 240),
            new Crossing("Киевская[3]", "Киевская[4]", 180),
            new Crossing("Киевская[кольцевая]", "Киевская[3]", 120),

            new Crossing("Краснопресненская", "Баррикадная", 120),
            new Crossing("Белорусская[кольцевая]", "Белорусская[радиальная]", 120),
            new Crossing("Новослободская", "Менделеевская", 120),
            new Crossing("Проспект Мира[кольцевая]","Проспект Мира[радиальная]",180),
            new Crossing("Комсомольская[кольцевая]","Комсомольская[радиальная]",300),
            new Crossing("Курская[3]","Курская[кольцевая]",180),
            new Crossing("Чкаловская","Курская[кольцевая]",240),
            new Crossing("Чкаловская","Курская[3]",120),
            new Crossing("Пушкинская","Чеховская",180),
            new Crossing("Чеховская","Тверская",180),
            new Crossing("Тверская","Пушкинская",120),

            new Crossing("Кузнецкий мост","Лубянка",180),
            new Crossing("Чистые пруды","Тургеневская",180),
            new Crossing("Театральная","Охотный ряд",240),
            new Crossing("Театральная","Площадь Революции",180),
            new Crossing("Охотный ряд","Площадь Революции",60),
            new Crossing("Китай-город[6]","Китай-город[7]",60),
            new Crossing("Новокузнецкая","Третьяковская[5]",120),
            new Crossing("Новокузнецкая","Третьяковская[8]",120),
            new Crossing("Третьяковская[5]","Третьяковская[8]",60),
            new Crossing("Александровский сад","Арбатская[3]",180),
            new Crossing("Библиотека им.Ленина","Боровицкая",300),
            new Crossing("Боровицкая","Арбатская[3]",120),
            new Crossing("Арбатская[3]","Библиотека им.Ленина",240),
            new Crossing("Библиотека им.Ленина","Александровский сад",120),
            new Crossing("Парк культуры[кольцевая]", "Парк культуры[радиальная]", 240),
            new Crossing("Октябрьская[кольцевая]", "Октябрьская[радиальная]", 120),
            new Crossing("Серпуховская", "Добрынинская", 120),
            new Crossing("Павелецкая[кольцевая]", "Павелецкая[радиальная]", 180),
            new Crossing("Таганская[кольцевая]", "Таганская[радиальная]", 120),
            new Crossing("Таганская[радиальная]", "Марксистская", 180),
            new Crossing("Таганская[кольцевая]", "Марксистская", 120),
            new Crossing("Римская", "Площадь Ильича", 120),
            new Crossing("Пролетарская", "Крестьянская застава", 180),
            new Crossing("Севастопольская", "Каховская", 60),
            new Crossing("Каширская[2]", "Каширская[11]", 60),
        };





}
