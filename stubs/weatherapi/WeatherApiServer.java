// Stands in for the weather web API, which these machines cannot reach. It answers the five addresses
// the app requests, in that API's JSON shape, and computes every answer from the request and the
// current time: the nearest city of cities.csv, local times in the city's zone, sunrise and sunset
// from the date and the city's position, the moon's phase from the date, and the weather from a
// simple rule on the city, the date and the hour. Only the fields the app reads are written.
package weatherapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeatherApiServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    private static final DateTimeFormatter ZONE_CODE = DateTimeFormatter.ofPattern("zzz", Locale.US);
    private static final Pattern KEYED = Pattern.compile("/(forecasts/v1/hourly/72hour|forecasts/v1/daily/15day|currentconditions/v1)/([^/]+)\\.json");
    private static final double SYNODIC_MONTH = 29.530588853;
    // a new moon: 2000-01-06 18:14 UTC
    private static final long NEW_MOON_EPOCH = 947182440L;
    private static final String[] MOON_PHASES = {"New", "WaxingCrescent", "First", "WaxingGibbous", "Full", "WaningGibbous", "Last", "WaningCrescent"};
    private static final String[] COMPASS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
    private static final String[] POLLEN = {"AirQuality", "Grass", "Mold", "Ragweed", "Tree", "UVIndex"};
    private static final String[] LEVELS = {"Low", "Moderate", "High", "Very High", "Extreme"};
    // wetness (0 to 1) below each limit gives the icon at the same index; the last icons take the rest
    private static final double[] WET_LIMITS = {0.2, 0.35, 0.5, 0.65, 0.75, 0.85, 0.93};
    private static final int[] DAY_ICONS = {1, 2, 3, 6, 7, 14, 18, 15};
    private static final int[] NIGHT_ICONS = {33, 34, 35, 38, 7, 39, 18, 15};
    private static final int SNOW_ICON = 22;

    private final HttpServer server;
    private final List<City> cities;

    private static class City {
        String key;
        String name;
        String region;
        String country;
        double latitude;
        double longitude;
        ZoneId zone;
    }

    /** A piece of JSON text, so that nested objects and arrays are not quoted again. */
    private static class Json {
        final String text;

        Json(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    private WeatherApiServer(HttpServer server, List<City> cities) {
        this.server = server;
        this.cities = cities;
    }

    /** Starts on 127.0.0.1 at the given port, or a free one for 0. */
    public static WeatherApiServer start(int port) throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        WeatherApiServer weatherApi = new WeatherApiServer(httpServer, readCities());
        httpServer.createContext("/", weatherApi::handle);
        httpServer.start();
        return weatherApi;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        WeatherApiServer weatherApi = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(weatherApi.baseUrl());
    }

    private static List<City> readCities() throws IOException {
        List<City> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                WeatherApiServer.class.getResourceAsStream("/weatherapi/cities.csv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // skips the comment and the header
                if (line.isBlank() || line.startsWith("#") || line.startsWith("key,")) {
                    continue;
                }
                String[] cols = line.split(",");
                City city = new City();
                city.key = cols[0];
                city.name = cols[1];
                city.region = cols[2];
                city.country = cols[3];
                city.latitude = Double.parseDouble(cols[4]);
                city.longitude = Double.parseDouble(cols[5]);
                city.zone = ZoneId.of(cols[6]);
                list.add(city);
            }
        }
        return list;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String q = queryParam(exchange.getRequestURI().getRawQuery(), "q");
        Json reply = null;
        Matcher keyed = KEYED.matcher(path);
        if (path.equals("/locations/v1/cities/geoposition/search.json")) {
            City city = nearest(q);
            reply = city == null ? null : cityJson(city);
        } else if (path.equals("/locations/v1/cities/search.json")) {
            List<Json> found = new ArrayList<>();
            for (City city : cities) {
                if (city.name.toLowerCase(Locale.US).contains(q.toLowerCase(Locale.US))) {
                    found.add(cityJson(city));
                }
            }
            reply = array(found);
        } else if (keyed.matches() && byKey(keyed.group(2)) != null) {
            City city = byKey(keyed.group(2));
            Instant now = Instant.now();
            if (keyed.group(1).startsWith("forecasts/v1/hourly")) {
                reply = hourly(city, now);
            } else if (keyed.group(1).startsWith("forecasts/v1/daily")) {
                reply = daily(city, now);
            } else {
                reply = current(city, now);
            }
        }
        // the app's request helper turns an error status into an empty body, which ends its chain
        int status = reply == null ? 404 : 200;
        if (reply == null) {
            reply = object("Code", "NotFound", "Message", "No answer for " + path + (q.isEmpty() ? "" : "?q=" + q));
        }
        byte[] body = reply.text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String queryParam(String rawQuery, String name) {
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    private City byKey(String key) {
        for (City city : cities) {
            if (city.key.equals(key)) {
                return city;
            }
        }
        return null;
    }

    /** The city nearest to "LAT,LON" along the earth's surface, or null when q is not two numbers. */
    private City nearest(String q) {
        String[] parts = q.split(",");
        double lat;
        double lon;
        try {
            lat = Math.toRadians(Double.parseDouble(parts[0]));
            lon = Math.toRadians(Double.parseDouble(parts[1]));
        } catch (RuntimeException e) {
            return null;
        }
        City best = null;
        double bestHaversine = Double.MAX_VALUE;
        for (City city : cities) {
            double cityLat = Math.toRadians(city.latitude);
            double cityLon = Math.toRadians(city.longitude);
            // haversine of the central angle; it grows with the distance
            double h = Math.pow(Math.sin((cityLat - lat) / 2), 2)
                    + Math.cos(lat) * Math.cos(cityLat) * Math.pow(Math.sin((cityLon - lon) / 2), 2);
            if (h < bestHaversine) {
                bestHaversine = h;
                best = city;
            }
        }
        return best;
    }

    private static Json cityJson(City city) {
        return object("Key", city.key,
                "LocalizedName", city.name,
                "TimeZone", object("Code", ZONE_CODE.format(ZonedDateTime.now(city.zone)), "Name", city.zone.getId()),
                "AdministrativeArea", object("LocalizedName", city.region),
                "Country", object("LocalizedName", city.country),
                "GeoPosition", object("Latitude", city.latitude, "Longitude", city.longitude));
    }

    /** 72 hours from the next whole hour. */
    private static Json hourly(City city, Instant now) {
        List<Json> hours = new ArrayList<>();
        Instant first = now.truncatedTo(ChronoUnit.HOURS).plus(1, ChronoUnit.HOURS);
        for (int i = 0; i < 72; i++) {
            Instant at = first.plus(i, ChronoUnit.HOURS);
            double celsius = celsius(city, at);
            double wet = wetness(city, at);
            int icon = icon(wet, isDay(city, at), celsius);
            double windMph = windMph(wet);
            hours.add(object("DateTime", TIME.format(at.atZone(city.zone)),
                    "EpochDateTime", at.getEpochSecond(),
                    "WeatherIcon", icon,
                    "IconPhrase", phrase(icon),
                    "PrecipitationProbability", chance(wet),
                    "Temperature", object("Value", fahrenheit(celsius)),
                    "RealFeelTemperature", object("Value", fahrenheit(realFeel(celsius, wet, windMph * 1.609344))),
                    "Wind", object("Speed", object("Value", round(windMph, 1)),
                            "Direction", object("English", compass(city, at))),
                    // the app shows this value with a percent sign, so it is the chance of rain
                    "Rain", object("Value", (double) chance(wet))));
        }
        return array(hours);
    }

    /** 15 days, the first being today at the city. */
    private static Json daily(City city, Instant now) {
        List<Json> days = new ArrayList<>();
        LocalDate today = now.atZone(city.zone).toLocalDate();
        for (int i = 0; i < 15; i++) {
            LocalDate date = today.plusDays(i);
            Instant[] sun = sun(city, date);
            Instant noon = date.atTime(12, 0).atZone(city.zone).toInstant();
            Instant dayAt = date.atTime(13, 0).atZone(city.zone).toInstant();
            Instant nightAt = date.atTime(22, 0).atZone(city.zone).toInstant();
            double max = celsius(city, date.atTime(15, 0).atZone(city.zone).toInstant());
            double min = celsius(city, date.atTime(3, 0).atZone(city.zone).toInstant());
            double age = moonAge(noon);
            // the moon rises about as much later than the sun as its age is a part of the month
            ZonedDateTime sunRise = sun[0].atZone(city.zone);
            long moonRiseMinute = (sunRise.getHour() * 60 + sunRise.getMinute() + Math.round(age / SYNODIC_MONTH * 1440)) % 1440;
            days.add(object("Date", TIME.format(date.atTime(7, 0).atZone(city.zone)),
                    "Sun", object("Rise", TIME.format(sunRise), "EpochRise", sun[0].getEpochSecond(),
                            "Set", TIME.format(sun[1].atZone(city.zone)), "EpochSet", sun[1].getEpochSecond()),
                    "Moon", object("Rise", TIME.format(date.atStartOfDay(city.zone).plusMinutes(moonRiseMinute)),
                            "Phase", MOON_PHASES[(int) Math.floor(age / SYNODIC_MONTH * 8 + 0.5) % 8]),
                    "Temperature", object("Minimum", object("Value", fahrenheit(min)),
                            "Maximum", object("Value", fahrenheit(max))),
                    "AirAndPollen", pollen(wetness(city, dayAt), max),
                    "Day", dayNight(wetness(city, dayAt), true, max),
                    "Night", dayNight(wetness(city, nightAt), false, min)));
        }
        return object("DailyForecasts", array(days));
    }

    private static Json dayNight(double wet, boolean day, double celsius) {
        int icon = icon(wet, day, celsius);
        return object("Icon", icon,
                "LongPhrase", phrase(icon) + "; chance of rain " + chance(wet) + "%",
                "RainProbability", chance(wet));
    }

    /** Levels rise with warmth and fall with wetness; each kind sits a little apart. */
    private static Json pollen(double wet, double maxCelsius) {
        double warmth = Math.max(0, Math.min(1, maxCelsius / 30));
        List<Json> entries = new ArrayList<>();
        for (int i = 0; i < POLLEN.length; i++) {
            int level = (int) Math.min(LEVELS.length - 1, Math.floor((1 - wet) * warmth * 4 + (i % 3) * 0.5));
            entries.add(object("Name", POLLEN[i], "Category", LEVELS[level]));
        }
        return array(entries);
    }

    /** The one observation now at the city, in metric and imperial units. */
    private static Json current(City city, Instant now) {
        Instant at = now.truncatedTo(ChronoUnit.SECONDS);
        double celsius = celsius(city, at);
        double wet = wetness(city, at);
        boolean day = isDay(city, at);
        int icon = icon(wet, day, celsius);
        int humidity = (int) Math.round(35 + 60 * wet);
        double windKmh = windMph(wet) * 1.609344;
        double visibilityKm = 16 - 13 * wet;
        double pressureMb = 1030 - 30 * wet;
        Instant[] sun = sun(city, at.atZone(city.zone).toLocalDate());
        double sunHeight = day ? Math.sin(Math.PI * (at.getEpochSecond() - sun[0].getEpochSecond()) / (sun[1].getEpochSecond() - sun[0].getEpochSecond())) : 0;
        int uvIndex = (int) Math.round((1 - wet) * Math.max(0, 12 - Math.abs(city.latitude) / 6) * sunHeight);
        return array(List.of(object("LocalObservationDateTime", TIME.format(at.atZone(city.zone)),
                "WeatherText", phrase(icon),
                "WeatherIcon", icon,
                "RelativeHumidity", humidity,
                "UVIndex", uvIndex,
                "Temperature", degrees(celsius),
                "RealFeelTemperature", degrees(realFeel(celsius, wet, windKmh)),
                "DewPoint", degrees(celsius - (100 - humidity) / 5.0),
                "Visibility", measure(round(visibilityKm, 1), "km", round(visibilityKm * 0.621371, 1), "mi"),
                "Pressure", measure(round(pressureMb, 1), "mb", round(pressureMb * 0.02953, 2), "inHg"),
                "Wind", object("Direction", object("English", compass(city, at)),
                        "Speed", measure(round(windKmh, 1), "km/h", round(windKmh / 1.609344, 1), "mi/h")))));
    }

    private static Json degrees(double celsius) {
        return measure(round(celsius, 1), "C", (double) fahrenheit(celsius), "F");
    }

    private static Json measure(double metric, String metricUnit, double imperial, String imperialUnit) {
        return object("Metric", object("Value", metric, "Unit", metricUnit),
                "Imperial", object("Value", imperial, "Unit", imperialUnit));
    }

    /**
     * Temperature rule: warm at the equator, cooler towards the poles, colder in the local winter
     * (mid-January in the north, mid-July in the south), warmest at 15:00 and coldest at 03:00,
     * plus a slow swing of a few days that differs from city to city.
     */
    private static double celsius(City city, Instant at) {
        ZonedDateTime local = at.atZone(city.zone);
        double lat = Math.abs(city.latitude);
        double winter = Math.cos(2 * Math.PI * (local.getDayOfYear() - 15) / 365.25) * (city.latitude >= 0 ? 1 : -1);
        double hour = local.getHour() + local.getMinute() / 60.0;
        double days = at.getEpochSecond() / 86400.0;
        return 27 - 0.3 * lat - 0.2 * lat * winter + 4 * Math.cos(2 * Math.PI * (hour - 15) / 24) + 3 * Math.sin(days * 0.9 + city.longitude);
    }

    /** Wetness from 0 (clear) to 1 (storm): two slow waves over time, shifted by the city's position. */
    private static double wetness(City city, Instant at) {
        double days = at.getEpochSecond() / 86400.0;
        return 0.5 + 0.3 * Math.sin(days * 1.3 + city.latitude) + 0.2 * Math.sin(days * 5.1 + city.longitude / 10);
    }

    private static int chance(double wet) {
        return (int) Math.round(100 * wet * wet);
    }

    private static double windMph(double wet) {
        return 3 + 20 * wet;
    }

    private static double realFeel(double celsius, double wet, double windKmh) {
        return celsius + 0.04 * (35 + 60 * wet - 50) - 0.1 * windKmh;
    }

    /** Wind turns slowly with time; the direction is one of the sixteen compass points. */
    private static String compass(City city, Instant at) {
        double degrees = ((city.longitude * 3 + at.getEpochSecond() / 3600.0 * 5) % 360 + 360) % 360;
        return COMPASS[(int) Math.round(degrees / 22.5) % 16];
    }

    private static int icon(double wet, boolean day, double celsius) {
        int i = 0;
        while (i < WET_LIMITS.length && wet >= WET_LIMITS[i]) {
            i++;
        }
        if (i >= 5 && celsius < 0) {
            return SNOW_ICON;
        }
        return day ? DAY_ICONS[i] : NIGHT_ICONS[i];
    }

    private static String phrase(int icon) {
        switch (icon) {
            case 1:
                return "Sunny";
            case 2:
                return "Mostly sunny";
            case 3:
                return "Partly sunny";
            case 6:
            case 38:
                return "Mostly cloudy";
            case 7:
                return "Cloudy";
            case 14:
                return "Partly sunny w/ showers";
            case 15:
                return "Thunderstorms";
            case 18:
                return "Rain";
            case 22:
                return "Snow";
            case 33:
                return "Clear";
            case 34:
                return "Mostly clear";
            case 35:
                return "Partly cloudy";
            default:
                return "Partly cloudy w/ showers";
        }
    }

    private static boolean isDay(City city, Instant at) {
        Instant[] sun = sun(city, at.atZone(city.zone).toLocalDate());
        return !at.isBefore(sun[0]) && at.isBefore(sun[1]);
    }

    /**
     * Sunrise and sunset on a local date, by the NOAA solar approximation: the sun's declination and
     * the equation of time from the day of the year, then the hour angle at which the sun's centre is
     * 0.833 degrees below the horizon.
     */
    private static Instant[] sun(City city, LocalDate date) {
        double g = 2 * Math.PI / 365 * (date.getDayOfYear() - 1);
        double eqTimeMinutes = 229.18 * (0.000075 + 0.001868 * Math.cos(g) - 0.032077 * Math.sin(g)
                - 0.014615 * Math.cos(2 * g) - 0.040849 * Math.sin(2 * g));
        double declination = 0.006918 - 0.399912 * Math.cos(g) + 0.070257 * Math.sin(g) - 0.006758 * Math.cos(2 * g)
                + 0.000907 * Math.sin(2 * g) - 0.002697 * Math.cos(3 * g) + 0.00148 * Math.sin(3 * g);
        double lat = Math.toRadians(city.latitude);
        double hourAngle = Math.toDegrees(Math.acos(Math.cos(Math.toRadians(90.833)) / (Math.cos(lat) * Math.cos(declination))
                - Math.tan(lat) * Math.tan(declination)));
        // minutes after midnight UTC of the date; the sums may leave the UTC day, the instant stays right
        Instant midnightUtc = date.atStartOfDay(ZoneOffset.UTC).toInstant();
        return new Instant[]{
                midnightUtc.plusSeconds(Math.round((720 - 4 * (city.longitude + hourAngle) - eqTimeMinutes) * 60)),
                midnightUtc.plusSeconds(Math.round((720 - 4 * (city.longitude - hourAngle) - eqTimeMinutes) * 60))};
    }

    /** Days since the last new moon. */
    private static double moonAge(Instant at) {
        double days = (at.getEpochSecond() - NEW_MOON_EPOCH) / 86400.0;
        return (days % SYNODIC_MONTH + SYNODIC_MONTH) % SYNODIC_MONTH;
    }

    private static int fahrenheit(double celsius) {
        return (int) Math.round(celsius * 9 / 5 + 32);
    }

    private static double round(double value, int decimals) {
        double scale = Math.pow(10, decimals);
        return Math.round(value * scale) / scale;
    }

    /** A JSON object from key, value pairs; values are text, numbers or Json. */
    private static Json object(Object... keysAndValues) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            sb.append(i == 0 ? "" : ",").append(quote((String) keysAndValues[i])).append(':');
            Object value = keysAndValues[i + 1];
            sb.append(value instanceof String ? quote((String) value) : String.valueOf(value));
        }
        return new Json(sb.append('}').toString());
    }

    private static Json array(List<Json> items) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < items.size(); i++) {
            sb.append(i == 0 ? "" : ",").append(items.get(i).text);
        }
        return new Json(sb.append(']').toString());
    }

    private static String quote(String text) {
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : text.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                sb.append('\\').append(ch);
            } else if (ch < 0x20) {
                sb.append(String.format("\\u%04x", (int) ch));
            } else {
                sb.append(ch);
            }
        }
        return sb.append('"').toString();
    }
}
