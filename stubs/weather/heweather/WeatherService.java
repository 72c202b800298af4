/*
 * Stand-in for HeWeather's s6 weather and search service, which can't be reached here. It serves
 * the five paths that the app calls on the JDK's own HTTP server, on 127.0.0.1, and computes each
 * reply from the clock and the city table beside it (stubs/weather/cities.csv, read from the
 * project's root): conditions and temperatures by a generator seeded with the city and the day,
 * sunrise and sunset from latitude and longitude. Times are China's (UTC+8).
 *
 * By itself, from the project's root: java stubs/weather/heweather/WeatherService.java [port]
 */
package heweather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class WeatherService {
    static final ZoneOffset CHINA = ZoneOffset.ofHours(8);
    static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /**
     * Only these eight codes are ever drawn, while HeWeather reports many more condition codes, so
     * this service never produces any other code for the app to handle.
     */
    static final String[][] CONDITIONS = {{"100", "晴"}, {"101", "多云"}, {"104", "阴"}, {"305", "小雨"},
            {"306", "中雨"}, {"400", "小雪"}, {"501", "雾"}, {"503", "扬沙"}};
    static final String[] WIND = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};

    /** cid, name, province, country, lat, lon */
    final List<String[]> cities = new ArrayList<>();

    WeatherService() throws IOException {
        List<String> lines = Files.readAllLines(Paths.get("stubs/weather/cities.csv"), StandardCharsets.UTF_8);
        for (String line : lines.subList(1, lines.size())) {
            cities.add(line.split(","));
        }
    }

    /** Starts the service on the given port of 127.0.0.1 (0: a free one). */
    public static HttpServer start(int port) throws IOException {
        WeatherService service = new WeatherService();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", service::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("weather service on http://127.0.0.1:" + server.getAddress().getPort());
    }

    void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        // Only location and number are read, so key, lang and unit are ignored here, whereas
        // HeWeather checks the key on every request.
        String body = reply(exchange.getRequestURI().getPath(), query.getOrDefault("location", ""), query.get("number"));
        byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    String reply(String path, String location, String number) {
        LocalDateTime now = LocalDateTime.now(CHINA);
        if (path.equals("/find")) {
            List<String> found = new ArrayList<>();
            int most = number == null ? 10 : Integer.parseInt(number);
            for (String[] city : cities) {
                if (found.size() < most && !location.isEmpty()
                        && (city[1].contains(location) || city[2].contains(location) || city[0].equals(location))) {
                    found.add(basic(city));
                }
            }
            return found.isEmpty() ? unknown() : ok("\"basic\":[" + String.join(",", found) + "]");
        }
        String[] city = null;
        for (String[] c : cities) {
            if (c[0].equals(location)) {
                city = c;
            }
        }
        if (city == null) {
            return path.startsWith("/s6/") ? unknown() : null;
        }
        String head = "\"basic\":" + basic(city) + ",\"update\":{\"loc\":\"" + now.format(MINUTES) + "\",\"utc\":\""
                + now.minusHours(8).format(MINUTES) + "\"},";
        switch (path) {
            case "/s6/weather/now": {
                // Readings come from a generator seeded with city, day and hour rather than from
                // observations, so calls within the same hour give the same weather, unlike the
                // live service.
                Day today = new Day(city, now.toLocalDate());
                Random random = new Random(today.seed + now.getHour());
                return ok(head + "\"now\":{\"cond_code\":\"" + today.condition[0] + "\",\"cond_txt\":\"" + today.condition[1]
                        + "\",\"tmp\":\"" + today.at(now.getHour()) + "\",\"hum\":\"" + (40 + random.nextInt(50))
                        + "\",\"wind_dir\":\"" + WIND[random.nextInt(WIND.length)] + "\",\"wind_sc\":\"" + (1 + random.nextInt(5)) + "\"}");
            }
            case "/s6/weather/hourly": {
                List<String> hours = new ArrayList<>();
                for (int i = 1; i <= 8; i++) {
                    LocalDateTime time = now.plusHours(i).withMinute(0);
                    Day day = new Day(city, time.toLocalDate());
                    hours.add("{\"time\":\"" + time.format(MINUTES) + "\",\"cond_code\":\"" + day.condition[0]
                            + "\",\"cond_txt\":\"" + day.condition[1] + "\",\"tmp\":\"" + day.at(time.getHour()) + "\"}");
                }
                return ok(head + "\"hourly\":[" + String.join(",", hours) + "]");
            }
            case "/s6/weather/forecast": {
                List<String> days = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    Day day = new Day(city, now.toLocalDate().plusDays(i));
                    days.add("{\"date\":\"" + day.date + "\",\"cond_code_d\":\"" + day.condition[0] + "\",\"cond_txt_d\":\""
                            + day.condition[1] + "\",\"tmp_max\":\"" + day.max + "\",\"tmp_min\":\"" + day.min + "\"}");
                }
                return ok(head + "\"daily_forecast\":[" + String.join(",", days) + "]");
            }
            case "/s6/solar/sunrise-sunset":
                return ok(head + "\"sunrise_sunset\":[{\"date\":\"" + now.toLocalDate() + "\",\"sr\":\""
                        + sun(city, now.toLocalDate(), -1) + "\",\"ss\":\"" + sun(city, now.toLocalDate(), 1) + "\"}]");
            default:
                return null;
        }
    }

    /** One city's weather on one day. */
    static class Day {
        final LocalDate date;
        final long seed;
        final String[] condition;
        final int max;
        final int min;

        Day(String[] city, LocalDate date) {
            this.date = date;
            seed = (city[0].hashCode() * 100003L + date.toEpochDay()) * 0x9E3779B97F4A7C15L;
            Random random = new Random(seed);
            String[] drawn = CONDITIONS[random.nextInt(CONDITIONS.length)];
            double lat = Double.parseDouble(city[4]);
            // warmest late in July, colder and with wider seasons further north
            double winter = (1 - Math.cos(2 * Math.PI * (date.getDayOfYear() - 200) / 365.0)) / 2;
            double mean = 33 - 0.4 * (lat - 20) - (14 + 0.6 * (lat - 20)) * winter;
            max = (int) Math.round(mean + 3 + random.nextInt(4));
            min = (int) Math.round(mean - 3 - random.nextInt(4));
            // snow only where it is cold enough, rain elsewhere
            condition = drawn[0].equals("400") && max > 3 ? CONDITIONS[3] : drawn;
        }

        /** The temperature at an hour, lowest at 04:00 and highest at 16:00. */
        int at(int hour) {
            return (int) Math.round(min + (max - min) * (1 - Math.cos(2 * Math.PI * (hour - 4) / 24)) / 2);
        }
    }

    /** Sunrise (side -1) or sunset (side 1), HH:mm in China's time; polar day or night clamps. */
    static String sun(String[] city, LocalDate date, int side) {
        double lat = Math.toRadians(Double.parseDouble(city[4]));
        double lon = Double.parseDouble(city[5]);
        int n = date.getDayOfYear();
        double declination = Math.toRadians(-23.44 * Math.cos(2 * Math.PI * (n + 10) / 365));
        double b = 2 * Math.PI * (n - 81) / 364;
        double equationOfTime = 9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b);
        double cosHour = (Math.cos(Math.toRadians(90.833)) - Math.sin(lat) * Math.sin(declination))
                / (Math.cos(lat) * Math.cos(declination));
        double hourAngle = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosHour))));
        double minutes = 720 - 4 * (lon - 120) - equationOfTime + side * 4 * hourAngle;
        int m = (int) Math.round(minutes);
        return String.format("%02d:%02d", m / 60, m % 60);
    }

    static String basic(String[] city) {
        // tz is always +8.00 and every time is China's, even for a city in another country, where
        // HeWeather gives the location's own zone.
        return "{\"cid\":\"" + city[0] + "\",\"location\":\"" + city[1] + "\",\"parent_city\":\"" + city[1]
                + "\",\"admin_area\":\"" + city[2] + "\",\"cnty\":\"" + city[3] + "\",\"lat\":\"" + city[4]
                + "\",\"lon\":\"" + city[5] + "\",\"tz\":\"+8.00\"}";
    }

    static String ok(String fields) {
        return "{\"HeWeather6\":[{" + fields + ",\"status\":\"ok\"}]}";
    }

    static String unknown() {
        return "{\"HeWeather6\":[{\"status\":\"unknown location\"}]}";
    }
}
